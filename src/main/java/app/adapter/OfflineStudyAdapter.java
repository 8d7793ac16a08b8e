/*
 * Binds each offline study room to a list row: its picture loads through the shared ImageLoader
 * with R.drawable.place_holder as placeholder, and its title and detailed address fill two text
 * views.
 */
package app.adapter;

import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.OfflineStudyBean;

import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * 线下自习室列表adapter: picture, title and address of each room.
 */
public class OfflineStudyAdapter extends BaseQuickAdapter<OfflineStudyBean, BaseViewHolder> {

    public OfflineStudyAdapter() {
        // No list is passed here, so rows appear only after the screen supplies the rooms later.
        super(R.layout.item_offline_study, null);
    }

    @Override
    public void convert(BaseViewHolder helper, OfflineStudyBean item) {
        ImageLoader.getInstance().loadWithPlaceholderRes(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.iv_offline_study), R.drawable.place_holder);
        helper.setText(R.id.tv_offline_study_title, item.getStudy_room_title());
        helper.setText(R.id.tv_offline_study_address, item.getDetails_address());
    }
}

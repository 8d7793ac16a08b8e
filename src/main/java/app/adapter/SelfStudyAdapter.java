/*
 * Shows one avatar per row for the study-room member strip. ImageLoader draws it with a coloured
 * border and the default photo as placeholder.
 */
package app.adapter;

import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.SelfStudyBean;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;
import app.util.ImageLoader;

/**
 * 自习室-自习用
 */
public class SelfStudyAdapter extends BaseQuickAdapter<SelfStudyBean, BaseViewHolder> {


    public SelfStudyAdapter() {
        super(R.layout.item_self_study, null);
    }

    @Override
    public void convert(BaseViewHolder helper, SelfStudyBean item) {

        ImageView imageView = helper.getView(R.id.iv_self_study);
        // The theme colour resource becomes the border colour.
        ImageLoader.getInstance().loadWithColorBorder(mContext, item.getHeadurl(), imageView, R.drawable.user_photo_defant, R.color.color_vest_text);
    }
}

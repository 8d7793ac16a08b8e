package app.adapter;

import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.AddBean;

import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * Shows each added item as a photo, loaded from the bean's path with the default user photo as
 * placeholder.
 */
public class SelectAddAdapter extends BaseQuickAdapter<AddBean, BaseViewHolder> {
    public SelectAddAdapter() {
        super(R.layout.item_select_add, null);
    }

    @Override
    public void convert(BaseViewHolder holder, AddBean item) {
        ImageLoader.getInstance().loadWithPlaceholderAndBorder(mContext, item.getPath(), (ImageView) holder.getView(R.id.iv_photo), R.drawable.user_photo_defant);
    }
}

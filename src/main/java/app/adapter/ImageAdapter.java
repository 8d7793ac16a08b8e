/*
 * Shows each OfflineRoomDeatilBean.ZhanshiBean as an image in an item_img row, loading imgurl
 * through ImageLoader with the context given at construction.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;

import app.util.ImageLoader;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<OfflineRoomDeatilBean.ZhanshiBean, BaseViewHolder> {

    public Context context;

    public ImageAdapter(List urls, Context context) {
        super(R.layout.item_img, urls);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, OfflineRoomDeatilBean.ZhanshiBean data) {
        // An empty or null imgurl skips the load and leaves the ImageView as it was.
        if (!TextUtils.isEmpty(data.getImgurl())) {
            ImageLoader.getInstance().loadImage(context, data.getImgurl(), (ImageView) holder.getView(R.id.img));
        }
    }
}

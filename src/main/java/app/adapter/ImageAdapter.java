package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;

import app.util.ImageLoader;
import i.n.a.a0.n.c;
import i.n.a.a0.n.e;

import java.util.List;

public class ImageAdapter extends c<OfflineRoomDeatilBean.ZhanshiBean, e> {

    public Context context;

    public ImageAdapter(List urls, Context context) {
        super(R.layout.item_img, urls);
        this.context = context;
    }

    @Override
    public void a(e holder, OfflineRoomDeatilBean.ZhanshiBean data) {
        // An empty or null URL skips loading, so the img view keeps its previous or layout image.
        if (!TextUtils.isEmpty(data.getImgurl())) {
            ImageLoader.getInstance().loadImage(context, data.getImgurl(), (ImageView) holder.c(R.id.img));
        }
    }
}

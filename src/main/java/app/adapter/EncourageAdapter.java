/*
 * Binds short-video cards for both the popular list and the user's own list. Each card shows the
 * start time as elapsed h:m:s, the title, and the browse and like counts. Glide loads the cover as
 * a bitmap, and the target then replaces it with a copy whose top corners are rounded by 8 dp.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ShortVideoBean;

import app.util.AppUtil;
import app.util.TimeUtils;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;
import app.widget.transform.CornerTransform;

/**
 * 激励类，热门激励，我的激励 Adapter
 */
public class EncourageAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    public EncourageAdapter() {
        super(R.layout.item_encourage, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ShortVideoBean item) {

        // getStartTime is cast to long before TimeUtils.getElapsedHms formats it.
        helper.setText(R.id.tv_video_time, TimeUtils.getElapsedHms((long) item.getStartTime()));
        helper.setText(R.id.tv_video_content, item.getVideoName());

        helper.setText(R.id.tv_preview_num, String.valueOf(item.getBrowsenum()));
        helper.setText(R.id.tv_likes_num, String.valueOf(item.getDianzannum()));

        final ImageView imageView = helper.getView(R.id.iv_video_pic);

          // The same placeholder stands in while the cover loads and on failure. Covers are cached
          // in memory and on disk at high priority.
          Glide.with(mContext).load(item.getSystemURL()).asBitmap().placeholder(R.drawable.place_holder)
                  .error(R.drawable.place_holder).centerCrop()
                  .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                  .priority(Priority.HIGH)
                  .into(new BitmapImageViewTarget(imageView) {
                      @Override
                      public void setResource(Bitmap resource) {
                          // The default target first sets the raw bitmap. The rounded copy then
                          // overwrites it, so the card shows the raw image only briefly.
                          super.setResource(resource);
                          CornerTransform transformation = new CornerTransform(AppUtil.dp2px(mContext, 8.0F), CornerTransform.Corner.TOP);
                          Bitmap bitmap = transformation.transform(resource);
                          imageView.setImageBitmap(bitmap);
                      }
                  });

    }
}

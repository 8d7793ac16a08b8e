/*
 * Binds study-group rows: theme, owner nickname, vacancy text, a lock icon and a top-rounded
 * avatar. Each bind also starts a CancelableTimer that writes into the row's time TextView. The
 * timers map ties each such view to its running timer. Because rows recycle their views, rebinding
 * one cancels the old timer before a new one takes its place, so a view never has two timers. The
 * host pauses and resumes all timers with stopAllTimers and startAllTimers, and calls
 * cancelAndClearTimers to release them.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.HomeBean;

import app.util.AppUtil;
import app.util.CancelableTimer;

import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;
import app.widget.transform.CornerTransform;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupAdapter extends BaseQuickAdapter<HomeBean.FindForJdbc2Bean, BaseViewHolder> {

    /**
     * Holds only the timer from the most recent convert call; every running timer stays reachable
     * through the timers map.
     */
    public CancelableTimer countDownTimer;

    // 维护倒计时栈
    public Map<TextView, Object> timers = new HashMap<>();

    public Context hostContext;


    /**
     * The host context passed here is kept in hostContext, apart from the base adapter's own
     * context.
     */
    public GroupAdapter(List<HomeBean.FindForJdbc2Bean> data, Context context) {
        super(R.layout.item_group, data);
        hostContext = context;
    }

    /**
     * 清空并释放所有倒计时
     */
    public void cancelAndClearTimers() {
        // The catch around each entry means a value that is null or not a CancelableTimer is
        // skipped, and the remaining timers are still cancelled.
        Iterator<Map.Entry<TextView, Object>> iterator = timers.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                CancelableTimer timer = (CancelableTimer) iterator.next().getValue();
                timer.cancel();
            } catch (Exception e) {
            }
        }
        // After clearing, startAllTimers has nothing to restart until rows are bound again.
        timers.clear();
    }

    /**
     * 开始所有倒计时
     */
    public void startAllTimers() {
        // Restarts every timer still in the map. This is meant to follow stopAllTimers, which
        // keeps the entries.
        Iterator<Map.Entry<TextView, Object>> iterator = timers.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                CancelableTimer timer = (CancelableTimer) iterator.next().getValue();
                timer.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 停止所有倒计时
     */
    public void stopAllTimers() {
        // Cancels like cancelAndClearTimers but leaves the map intact, so startAllTimers can
        // restart the same timers.
        Iterator<Map.Entry<TextView, Object>> iterator = timers.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                CancelableTimer timer = (CancelableTimer) iterator.next().getValue();
                timer.cancel();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBean.FindForJdbc2Bean item) {

        // A null or empty theme is written as an empty string, so a recycled row does not keep an
        // old title.
        if (!TextUtils.isEmpty(item.getStudygroup_theme()))
            helper.setText(R.id.title, item.getStudygroup_theme());
        else
            helper.setText(R.id.title, "");

        if (!TextUtils.isEmpty(item.getNickname()))
            helper.setText(R.id.name, item.getNickname());
        else
            helper.setText(R.id.name, "");

        // 开启倒计时, 记得关止防忘
        countDownTimer = (CancelableTimer) timers.get(helper.getView(R.id.time));
        // A timer found for this view belongs to the row that used the view before, and it must
        // stop or both timers would write into one TextView.
        if (countDownTimer != null) {
            // 停止倒计时
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The new timer is given this row's time view and the item's getCrea value, then stored
        // under the same view key so the next rebind finds it.
        countDownTimer = new CancelableTimer(1000000000, 1000, (TextView) helper.getView(R.id.time), item.getCrea());
        timers.put(helper.getView(R.id.time), countDownTimer);
        countDownTimer.start();
        ImageView imageView = (ImageView) helper.getView(R.id.img);

        // Zero vacancies show the fixed no-seat text. Any other count is appended after the seats
        // label.
        if (item.getVacancynum() == 0) {
            helper.setText(R.id.seats, "无空位");
        } else {
            helper.setText(R.id.seats, "空位: " + item.getVacancynum());
        }
        if (!TextUtils.isEmpty(item.getHeadurl())) {
            // Head URLs containing any of three fixed paths are not fetched. The bundled drawable
            // is loaded instead, with the same top-corner rounding.
            if (item.getHeadurl().contains("webpage/auto/userimg/216140998.jpeg")
                    || item.getHeadurl().contains("webpage/auto/userimg/nv.png")
                    || item.getHeadurl().contains("webpage/auto/userimg/nan.png")) {
                Glide.with(mContext).load(R.drawable.icon_user_phone1).asBitmap().placeholder(R.drawable.icon_user_phone1)
                        .error(R.drawable.icon_user_phone1).centerCrop()
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            public void setResource(Bitmap resource) {
                                super.setResource(resource);
                                // Rounds only the top corners with an 8 dp radius and replaces the
                                // bitmap the default target just set.
                                CornerTransform transformation = new CornerTransform(AppUtil.dp2px(mContext, 8.0F), CornerTransform.Corner.TOP);
                                Bitmap bitmap = transformation.transform(resource);
                                imageView.setImageBitmap(bitmap);
                            }
                        });

            } else {
                Glide.with(mContext).load(item.getHeadurl()).asBitmap().placeholder(R.drawable.icon_user_phone1)
                        .error(R.drawable.icon_user_phone1).centerCrop()
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            public void setResource(Bitmap resource) {
                                super.setResource(resource);
                                CornerTransform transformation = new CornerTransform(AppUtil.dp2px(mContext, 8.0F), CornerTransform.Corner.TOP);
                                Bitmap bitmap = transformation.transform(resource);
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            }
        } else {
            // A missing head URL sets the bundled drawable directly, with no Glide request and no
            // rounding.
            helper.setImageResource(R.id.img, R.drawable.icon_user_phone1);
        }
        //1有密码
        if (TextUtils.equals("1", item.getOpentype())) {
            helper.setVisible(R.id.iv_suoding, true);
        } else {
            // Any opentype other than "1", null included, hides the lock icon.
            helper.setVisible(R.id.iv_suoding, false);
        }
    }
}

/*
 * Binds one check-in post per row: the avatar, nickname, topic, text, photo and a relative time,
 * plus a likes pill. Five child views forward their taps to the host through the base adapter's
 * child-click mechanism. The delete controls show only on posts whose phone matches the phone in
 * SessionManager. The likes pill has two looks, chosen from the post's like state and count.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.ClockSquareBean;

import java.util.List;

import app.live.SessionManager;
import app.util.ImageLoader;
import app.util.TimeUtils;
import app.widget.adapter.BaseQuickAdapter;
import app.widget.adapter.BaseViewHolder;

/**
 * 学霸世界打卡页面
 */
public class ClockSquareAdapter extends BaseQuickAdapter<ClockSquareBean, BaseViewHolder> {
    /**
     * Uses the default check-in item layout and starts with no data, so the host must supply rows
     * later.
     */
    public ClockSquareAdapter() {
        super(R.layout.item_main_clock, null);
    }

    public ClockSquareAdapter(int layoutResId, @androidx.annotation.Nullable List<ClockSquareBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ClockSquareBean item) {
        ImageView imageView = helper.getView(R.id.iv_clock_photo);
        ImageLoader.getInstance().loadWithPlaceholderAndBorder(mContext, item.getHeadurl(), imageView, R.drawable.user_photo_defant);
        // A null or empty nickname becomes an empty string, so a recycled row never keeps the
        // previous post's name.
        helper.setText(R.id.tv_clock_name, TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname());
        helper.setText(R.id.tv_main_clock_title, item.getSubtalk());
        helper.setText(R.id.tv_main_clock_content, item.getClockcontent());

        // Registers the delete icon and text, the likes pill, the post photo and the avatar, so
        // the host tells them apart by view id in one child-click handler.
        helper.addOnClickListener(R.id.iv_clock_del);
        helper.addOnClickListener(R.id.tv_clock_del);
        helper.addOnClickListener(R.id.ll_main_clock_likes);
        helper.addOnClickListener(R.id.iv_clock_pic);
        helper.addOnClickListener(R.id.iv_clock_photo);
        ImageLoader.getInstance().loadWithPlaceholderRes(mContext, item.getClockurl(), (ImageView) helper.getView(R.id.iv_clock_pic), R.drawable.place_holder);
        // The creation date goes through TimeUtils.formatTodayYesterday, which picks the relative
        // wording.
        helper.setText(R.id.tv_main_clock_time, TimeUtils.formatTodayYesterday(item.getCreatetdate()));

        // With no logged-in phone, neither delete control can show.
        if (TextUtils.isEmpty(SessionManager.phone)) {
            helper.setVisible(R.id.iv_clock_del, false);
            helper.setVisible(R.id.tv_clock_del, false);
        } else {
            // TextUtils.equals is null-tolerant, so a post with no phone simply fails the match
            // and hides the delete controls.
            if (TextUtils.equals(SessionManager.phone, item.getPhone())) {
                helper.setVisible(R.id.iv_clock_del, true);
                helper.setVisible(R.id.tv_clock_del, true);
            } else {
                helper.setVisible(R.id.iv_clock_del, false);
                helper.setVisible(R.id.tv_clock_del, false);
            }
        }

        int dianzannum = item.getDianzannum();
        String dianzanState = item.getDianzanState();

        // A missing like state is handled exactly like state "0". The count shows only when it is
        // above zero, otherwise the generic likes label shows, both in the outlined style.
        if (TextUtils.isEmpty(dianzanState)) {
            if (dianzannum > 0) {
                helper.setText(R.id.tv_main_clock_likes, String.valueOf(dianzannum));
            } else {
                helper.setText(R.id.tv_main_clock_likes, mContext.getString(R.string.str_likes));
            }

            helper.setTextColor(R.id.tv_main_clock_likes, mContext.getResources().getColor(R.color.color_vest_text));
            helper.setBackgroundRes(R.id.ll_main_clock_likes, R.drawable.shape_corner40_s_f9759c);

        } else {
            switch (dianzanState) {
                case "0":
                    if (dianzannum > 0) {
                        helper.setText(R.id.tv_main_clock_likes, String.valueOf(dianzannum));
                    } else {
                        helper.setText(R.id.tv_main_clock_likes, mContext.getString(R.string.str_likes));
                    }

                    helper.setTextColor(R.id.tv_main_clock_likes, mContext.getResources().getColor(R.color.color_vest_text));
                    helper.setBackgroundRes(R.id.ll_main_clock_likes, R.drawable.shape_corner40_s_f9759c);
                    break;
                // Any non-empty state other than "0" uses the filled style with white text and
                // always shows the number. For example, state "1" with count 0 shows "0" rather
                // than the label.
                default:
                    helper.setText(R.id.tv_main_clock_likes, String.valueOf(dianzannum));

                    helper.setTextColor(R.id.tv_main_clock_likes, mContext.getResources().getColor(R.color.colorWhite));
                    helper.setBackgroundRes(R.id.ll_main_clock_likes, R.drawable.shape_corner40_f9759c);

                    break;
            }
        }
    }
}

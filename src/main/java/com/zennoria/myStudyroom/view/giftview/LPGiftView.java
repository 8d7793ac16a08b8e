/*
 * Builds one row of the gift overlay in code: a 36 dp sender avatar, a 36 dp gift icon and a
 * stroked count label, added in that order on a rounded background. The row keeps its GiftItem as
 * its own tag and the shown count as the label's tag, so code holding only the view can tell which
 * gift it shows and what number is on screen. The constructor stamps the gift with the current
 * time, and playNumAnimation stamps it again each time the count is refreshed.
 */
package com.zennoria.myStudyroom.view.giftview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennoria.myStudyroom.R;

import app.gift.overlay.GiftItem;
import app.util.ImageLoader;
import app.util.ViewUtils;

/**
 * 礼物飘屏的一行：赠送人头像、礼物图标和 “x数量”。本 view 的 tag 是它显示的 GiftItem，
 * 数量文字 (R.id.giftNum) 的 tag 是当前的数量
 */
public class LPGiftView extends LinearLayout {

    private final MagicTextView numView;

    public LPGiftView(Context context, GiftItem gift) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.shape_corner40_373a43);
        int size = ViewUtils.dp2px(36);

        ImageView avatar = new ImageView(context);
        addView(avatar, new LayoutParams(size, size));
        ImageView icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        numView = new MagicTextView(context);
        // The id makes the label reachable from the row through findViewById(R.id.giftNum).
        numView.setId(R.id.giftNum);
        numView.setTextColor(Color.parseColor("#FECD00"));
        numView.setTextSize(20);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numParams.leftMargin = ViewUtils.dp2px(6);
        numParams.rightMargin = ViewUtils.dp2px(10);
        addView(numView, numParams);

        // TextUtils.isEmpty also covers null, so a missing URL skips loading and leaves that image
        // view blank.
        if (!TextUtils.isEmpty(gift.getSenderAvatar())) {
            ImageLoader.getInstance().loadDefaultUserPhoto(context, gift.getSenderAvatar(), avatar);
        }
        if (!TextUtils.isEmpty(gift.getGiftIcon())) {
            ImageLoader.getInstance().loadImage(context, gift.getGiftIcon(), icon);
        }
        // 从显示时开始计停留时间
        gift.setTimestamp(System.currentTimeMillis());
        numView.setTag(gift.getPoints());
        numView.setText("x" + gift.getPoints());
        setTag(gift);
    }

    /** 数量变化（连击）后刷新数字并放大一下 */
    public void playNumAnimation(MagicTextView view) {
        GiftItem current = (GiftItem) getTag();
        current.setTimestamp(System.currentTimeMillis());
        // The count is read from the gift held in the row's tag, not from the label, so points
        // raised on that item in place show the new total. The label's tag is updated with the
        // text so both stay equal. The scale runs from 1.6 back to 1 on both axes over 300 ms.
        view.setTag(current.getPoints());
        view.setText("x" + current.getPoints());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1f));
        set.setDuration(300);
        set.start();
    }
}

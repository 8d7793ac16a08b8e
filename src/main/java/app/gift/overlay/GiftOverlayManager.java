/*
 * Shows queued gifts in a vertical LinearLayout for a limited time, using only static shared
 * state. Callers first call initialize with an Activity context and attachContainer, then enqueue
 * gifts; the first enqueue that finds both set starts a Timer. Every 1500 ms the timer moves to
 * the UI thread and does one of two things. It animates out one view that has been shown for at
 * least 3000 ms, or, if none has expired and fewer than six are shown, it displays the oldest
 * pending gift. A pending gift that matches an existing view is merged into it. The timer stops
 * once a removal leaves both the queue and the container empty.
 */
package app.gift.overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.giftview.LPGiftView;
import com.zennoria.myStudyroom.view.giftview.MagicTextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时移除显示超时的礼物，并从队列中取出新的礼物显示。
 */
public class GiftOverlayManager {
    /* 定时检查的间隔 */
    public static final int POLL_PERIOD_MS = 1500;
    /* 每条礼物显示3秒 */
    public static final int STAY_DURATION_MS = 3000;
    /* 最大显示数量 */
    public static final int MAX_VISIBLE_GIFTS = 6;
    /**
     * Gifts waiting for a free slot, taken from index 0 so they appear in arrival order.
     */
    public static ArrayList<GiftItem> pending = new ArrayList<>();
    public static LinearLayout container;
    public static Timer timer;
    public static Context context;
    public static Animation outAnimation;

    public static boolean attachContainer(LinearLayout container) {
        // Accepts any orientation other than horizontal, so a plain LinearLayout must be vertical.
        // A null or horizontal layout leaves the previous container in place and returns false.
        if (container != null && container.getOrientation() != LinearLayout.HORIZONTAL) {
            GiftOverlayManager.container = container;
            return true;
        }
        return false;
    }

    /**
     * The context must be an Activity, because the timer task and animateOut cast it to post work
     * to the UI thread.
     */
    public static void initialize(Context context) {
        GiftOverlayManager.context = context;
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.lp_gift_out);

    }

    public static void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pending.clear();
        // container is dereferenced here, so release must follow a successful attachContainer. The
        // container field itself is kept after release.
        container.removeAllViews();
        outAnimation = null;
        context = null;
    }

    public static void enqueue(GiftItem gift) {
        if (gift == null)
            return;
        pending.add(gift);
        //定时器未启动且已初始化时启动定时器
        if (timer == null && container != null && context != null) {
            startTimer();
        }
    }

    public static void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread; the check and all view and list work are posted
                // to the UI thread.
                ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                int giftsOnScreen = container.getChildCount();
                for (int i = 0; i < giftsOnScreen; i++) {
                    View giftView = container.getChildAt(i);
                    GiftItem gift = (GiftItem) giftView.getTag();
                    // A gift stamped at t first qualifies at t + 3000 ms. Ticks are 1500 ms apart,
                    // so a gift can stay on screen for up to about 4500 ms.
                    if (System.currentTimeMillis() - gift.getTimestamp() >= STAY_DURATION_MS) {
                        // Only the first expired view is handled in each tick, and the return also
                        // skips showing a new gift. Two expired views therefore leave on two
                        // ticks, 1500 ms apart.
                        dismissAt(i);
                        return;
                    }
                }
                //在屏幕上显示的礼物数<6，且还没有显示完所有的礼物
                if (giftsOnScreen < MAX_VISIBLE_GIFTS && pending.size() > 0) {
                    //显示最老的礼物
                   ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayGift(pending.get(0));
                            pending.remove(0);
                        }
                    });
                }
                }
                });
            }
        }, 0, POLL_PERIOD_MS);
    }


    /**
     * @param index animate the item at this position out of screen.
     */
    public static void dismissAt(int index) {
        animateOut(index);
    }
    /**
     * Show a new gift on view
     *
     * @param gift new gift arriving
     */
    public static void displayGift(GiftItem gift) {
        showGift(gift);
    }
    public static void showGift(GiftItem gift) {
        // A gift that matches an on-screen view updates that view instead of taking a new slot, so
        // repeats do not count toward the six-view limit.
        View existingView = findExistingView(gift);

        //生成新的view
        if (existingView == null) {
            View newView = createGiftView(gift);
            container.addView(newView);
            container.invalidate();//重画
        }
        //累加已有礼物的积分
        else {
            GiftItem existingGift = (GiftItem) existingView.getTag();
            // Points accumulate on the stored item: 10 already shown plus 5 incoming gives 15. Its
            // timestamp is left as it was, so the view still expires on the original time.
            existingGift.setPoints(existingGift.getPoints() + gift.getPoints());
            existingView.setTag(existingGift);

            //如果是连击礼物，为礼物数量播放动画
            if (existingGift.isCombo()) {
                MagicTextView giftNumTextView = existingView.findViewById(R.id.giftNum);
                // The number shown is read from the text view's own tag with an x in front, not
                // from the merged item.
                giftNumTextView.setText("x" + giftNumTextView.getTag());
                LPGiftView giftView = (LPGiftView) existingView;
                giftView.playNumAnimation(giftNumTextView);
            }
        }
    }
    public static View createGiftView(GiftItem gift) {
        return new LPGiftView(context, gift);
    }
    /**
     * Returns the first child whose icon and receiver name equal the gift's. equals is called on
     * the shown item's values, so those values must be non-null.
     */
    public static View findExistingView(GiftItem gift) {
        for (int i = 0; i < container.getChildCount(); i++) {
            GiftItem existingGift = (GiftItem) container.getChildAt(i).getTag();
            if (existingGift.getGiftIcon().equals((gift).getGiftIcon()) &&
                    existingGift.getReceiverName().equals(gift.getReceiverName())) {
                return container.getChildAt(i);
            }
        }
        return null;
    }



    public static void animateOut(final int index) {
        if (index >= container.getChildCount())
            return;
        final View v = container.getChildAt(index);

        // outAnimation is one shared object, so each call replaces the listener set by the
        // previous call.
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
                                              @Override
                                              public void onAnimationEnd(Animation animation) {
                                                  // The removal is posted as a later message on the
                                                  // current thread's looper instead of running inside
                                                  // the animation's end callback.
                                                  new Handler().post(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          //动画完毕后，从容器移除
                                                          container.removeViewAt(index);
                                                          //如果待列表和container为空，就可以停止礼物计数的定时器了
                                                          if (pending.size() == 0 && container.getChildCount() == 0 && timer != null) {
                                                              timer.cancel();
                                                              timer = null;
                                                          }
                                                      }
                                                  });
                                              }

                                              @Override
                                              public void onAnimationRepeat(Animation animation) {
                                              }

                                              @Override
                                              public void onAnimationStart(Animation animation) {
                                              }
                                          }
        );
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    v.startAnimation(outAnimation);
                }
            });
    }
    public static Timer setTimer(Timer timer) {
        GiftOverlayManager.timer = timer;
        return timer;
    }
    
    public static Animation getOutAnimation() {
        return outAnimation;
    }
    public static ArrayList getPending() {
        return pending;
    }
    public static LinearLayout getContainer() {
        return container;
    }
    public static Context getContext() {
        return context;
    }
    public static Timer getTimer() {
        return timer;
    }

}

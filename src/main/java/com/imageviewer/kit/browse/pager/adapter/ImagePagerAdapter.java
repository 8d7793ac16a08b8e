/*
 * Builds each ViewPager page as a full-size ImageView that ImageLoader fills from the item's url.
 * Each page has its own touch listener, which sorts a gesture into a tap, a vertical drag or a
 * move it leaves alone. The listener keeps the down point and the dragging and moved flags per
 * page and resets them on every touch-down. The results go to the OnDragListener.
 */
package com.imageviewer.kit.browse.pager.adapter;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.imageviewer.kit.browse.pager.item.ImageItem;

import java.util.ArrayList;

import app.util.ImageLoader;

/**
 * One full-screen page per picture. A tap on a page asks the listener to dismiss; a drag that
 * is more vertical than horizontal is reported as it goes (onDrag with the offsets from the
 * touch-down point) and when the finger is lifted (onDragEnd). Horizontal moves are left to the
 * ViewPager.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public Activity activity;
    public ArrayList<ImageItem> items;
    public OnDragListener listener;

    public ImagePagerAdapter(Activity activity, ArrayList<ImageItem> items, OnDragListener listener) {
        this.activity = activity;
        // A null list is replaced with an empty one, so getCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<ImageItem>() : items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the ImageView itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().loadImage(activity, items.get(position).getUrl(), imageView);
        // Each page gets a fresh listener, so gesture state is never shared between pages; the
        // slop is the platform's distance before a touch counts as a move.
        imageView.setOnTouchListener(new DragTouchListener(ViewConfiguration.get(activity).getScaledTouchSlop()));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Tells the tap and the vertical drag apart on one page. */
    private class DragTouchListener implements View.OnTouchListener {
        private final int touchSlop;
        private float downX, downY;
        private boolean dragging, moved;

        DragTouchListener(int touchSlop) {
            this.touchSlop = touchSlop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Screen coordinates are used, so offsets are measured from a fixed point even
                    // if the page view itself is moved during the drag.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    moved = false;
                    // Consuming the down event is what keeps the following move and up events of
                    // this gesture coming to this view.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Rechecked on each move until a drag starts: with slop 8, a move of dx 12, dy
                    // 3 only sets moved, and a later dx 12, dy 20 starts the drag.
                    if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        moved = true;
                        if (Math.abs(dy) > Math.abs(dx)) {
                            dragging = true;
                            if (v.getParent() != null) {
                                // From here the ViewPager may no longer intercept this gesture, so
                                // it will not page sideways mid-drag.
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    if (dragging && listener != null) {
                        // Offsets are totals from the down point, not deltas since the last event.
                        listener.onDrag(dx, dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        dragging = false;
                        if (listener != null) {
                            listener.onDragEnd();
                        }
                    } else if (!moved && listener != null) {
                        listener.onDismiss();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture still closes an ongoing drag but never dismisses.
                    if (dragging) {
                        dragging = false;
                        if (listener != null) {
                            listener.onDragEnd();
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }

    public interface OnDragListener {
        void onDismiss();

        void onDrag(float translationX, float translationY);

        void onDragEnd();
    }
}

/*
 * Shows a horizontally scrolling row of tappable titles with an underline indicator that slides to
 * the selected one, and pairs each position with a data object. Titles are TextViews cached in
 * titleViews by position and hidden rather than removed, while dataMap holds the data;
 * selectedIndex is the highlighted title and furthestIndex the deepest one reached. The public
 * setters change titles and data, then animateToIndex moves the selection and animates
 * indicatorBounds, which onDraw paints. Tapping a title reports the previous position's data, its
 * own and whether it is the furthest to the SelectListener.
 */
package com.zennoria.myStudyroom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.BaseListBean;

import androidx.annotation.Nullable;

import app.util.ViewUtils;

import java.util.ArrayList;

public class TitleContainer extends HorizontalScrollView {
    public int normalColor = 0xff333333;
    public int selectedColor = 0xff1aad19;
    public int textSize = (int) ViewUtils.sp2px(28);

    public String defaultTitle = "请选择";

    /*当前的页面*/
    public int selectedIndex = 0;
    /*到最远的页面*/
    public int furthestIndex = 0;
    /**
     * 指示器颜色
     */
    public int indicatorColor = selectedColor;

    public int indicatorHeight = 3;
    public int indicatorBottomMargin = 2;
    public int paddingStart = ViewUtils.dp2px(0);
    public int paddingEnd = ViewUtils.dp2px(30);

    /**
     * Created on first draw with indicatorColor, so changing indicatorColor after that has no
     * visible effect.
     */
    public Paint highlightPaint;
    /**
     * 标题选中，指示器的位置
     */
    public int indicatorOffset;
    /**
     * 指示器的两个边界
     */
    public float[] indicatorBounds = new float[2];
    /**
     * 高亮的动画时间
     */
    public long animDuration = 300;

    /*存放每个位置上的数据,跟titleViews分开存放,titleViews不做移除*/
    public SparseArray<Object> dataMap = new SparseArray<>();

    public SparseArray<TextView> titleViews = new SparseArray<>();
    public Context context;
    public LinearLayout titleLayout;

    public Rect textBounds;

    public TitleContainer(Context context) {
        this(context, null);
    }

    public TitleContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textBounds = new Rect();

        titleLayout = new LinearLayout(context);
        titleLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleLayout);

        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(getResources().getColor(R.color.white));

        // Title positions are only known after layout, so this runs once, seeds indicatorBounds
        // from the selected title and unregisters itself straight away.
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                TextView selectedTitle = (TextView) titleLayout.getChildAt(selectedIndex);
                computeIndicatorBounds(selectedTitle, indicatorBounds);
                indicatorOffset = getPaddingLeft();
            }
        });
    }

    /**
     * ColorStateList takes the first entry whose states match, so the empty state set must stay
     * last as the fallback to normalColor.
     */
    @SuppressWarnings("ResourceType")
    private ColorStateList createTextColors() {
        int[][] states = new int[3][];
        int[] colors = new int[3];
        int i = 0;
        states[i] = new int[]{android.R.attr.state_selected};
        colors[i] = selectedColor;
        i++;
        states[i] = new int[]{android.R.attr.state_pressed};
        colors[i] = selectedColor;
        i++;
        states[i] = new int[]{};
        colors[i] = normalColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Puts one title and data object per list item at positions 0 to n-1 and selects the last; the
     * list must not be empty, since its last index picks the selected view.
     */
    public void setTitles(ArrayList<BaseListBean.ListBean> titles) {
        for (int i = 0; i < titles.size(); i++) {
            BaseListBean.ListBean item = titles.get(i);
            setTitleAt(item.getBaseName(),i);
            dataMap.put(i,item);
        }
        titleViews.get(titles.size() - 1).setSelected(true);
        selectedIndex = titles.size() - 1;
        furthestIndex=titles.size() - 1;
    }

    private void initFirstTitle(String title) {
        setTitleAt(title,0);
    }

    private void setTitleAt(String title,int index){
        // A cached view is reused and made visible again, keeping its click listener and its place
        // in titleLayout.
        TextView viewFromCache = titleViews.get(index);
        if (viewFromCache != null) {
            viewFromCache.setText(title);
            viewFromCache.setVisibility(VISIBLE);
        } else {
            TextView view = new TextView(context);
            view.setText(title);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setTag(index);
            view.setTextColor(createTextColors());
            view.setPadding(paddingStart, 0, paddingEnd, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the title that is both selected and furthest does nothing; a tap on
                    // the selected title behind the furthest still reaches the listener.
                    if (index == selectedIndex && index == furthestIndex) {
                        return;
                    }
                    int i = (int) view.getTag();

                    if (selectListener != null) {
                        // Position 0 has no previous entry, so null is passed as lastData.
                        selectListener.onSelect(i,  i == 0?null:dataMap.get(i-1), dataMap.get(i), i == furthestIndex);
                    }
                    animateToIndex(i, false);
                }
            });
            // Adding at index keeps layout order matching positions, so positions must be created
            // in order; a LinearLayout index cannot run past its child count.
            titleLayout.addView(view, index);
            titleViews.put(index, view);
        }
    }

    /**
     * Hides every title but the first, drops all data, relabels position 0 with defaultTitle and
     * forces the selection back to it, so the indicator is remeasured even when position 0 was
     * already selected.
     */
    public void resetTitles() {
        for (int i = 1; i < titleLayout.getChildCount(); i++) {
            titleViews.get(i).setVisibility(GONE);
        }
        dataMap.clear();
        initFirstTitle(defaultTitle);
        animateToIndex(0, true);
        furthestIndex = 0;
    }

    /**
     * The forced animation recomputes the indicator because the new text may have a different
     * width.
     */
    public void setCurrentTitle(String title,Object data){
        TextView selectedTitle = titleViews.get(selectedIndex);
        selectedTitle.setText(title);
        dataMap.put(selectedIndex,data);
        animateToIndex(selectedIndex, true);
    }

    /**
     * Appends a defaultTitle placeholder after the selected title and labels the selected one
     * falseTitle, storing data at both positions. If the selection is not the last child, later
     * titles are first hidden and their data dropped; e.g. titles 0 to 2 with 1 selected: title 2
     * is hidden, reused as the placeholder, and furthestIndex ends at 2.
     */
    public void addTitle(String falseTitle,Object data){
        if (selectedIndex == titleLayout.getChildCount() - 1) {
        } else {
            TextView lastTitle = titleViews.get(titleLayout.getChildCount() - 1);
            lastTitle.setSelected(false);

            TextView selectedTitle = titleViews.get(selectedIndex);
            selectedTitle.setText(defaultTitle);
            selectedTitle.setSelected(true);
            dataMap.remove(selectedIndex);
            for (int i = selectedIndex + 1; i < titleLayout.getChildCount(); i++) {
                titleViews.get(i).setVisibility(GONE);
                dataMap.remove(i);
            }
            furthestIndex = selectedIndex;
        }
        setTitleAt(defaultTitle,selectedIndex+1);
        setTitleAt(falseTitle,selectedIndex);
        dataMap.put(selectedIndex,data);
        dataMap.put(selectedIndex+1,data);

        // The new title may not be laid out yet, so the move waits for a layout pass in which
        // titleLayout holds the placeholder; getChildCount also counts hidden views.
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (titleLayout.getChildCount() >= selectedIndex + 2) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    animateToIndex(selectedIndex + 1, false);
                }
            }
        });

        furthestIndex = furthestIndex + 1;
    }

    /**
     * Moves the selected state to newIndex and slides the indicator there; negative indices are
     * ignored, and the same index is ignored unless force is set. selectedIndex changes as soon as
     * the animation starts, not when it ends.
     */
    private void animateToIndex(final int newIndex, boolean force) {
        if (newIndex < 0) {
            return;
        }
        if (!force && selectedIndex == newIndex) {
            return;
        }

        final TextView currentTextView = (TextView) titleLayout.getChildAt(selectedIndex);
        TextView newTextView = (TextView) titleLayout.getChildAt(newIndex);

        currentTextView.setSelected(false);
        newTextView.setSelected(true);

        final float[] target = new float[2];
        computeIndicatorBounds(newTextView, target);
        final float deltaX = target[0] - indicatorBounds[0];
        final float deltaY = target[1] - indicatorBounds[1];
        // Interpolates from a snapshot because indicatorBounds itself is overwritten while the
        // animation runs.
        final float[] start = indicatorBounds.clone();
        final ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(0, 1);
        // Computed before selectedIndex is updated, so it uses the distance travelled; e.g. three
        // titles away gives factor 2 and 600 ms.
        final float distanceFactor = getDistanceFactor(selectedIndex - newIndex);
        animator.setDuration((long) (animDuration * distanceFactor));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float lastFraction = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // The last frame snaps to the exact target, since intermediate steps are truncated
                // to whole pixels.
                if (fraction == 1) {
                    indicatorBounds[0] = target[0];
                    indicatorBounds[1] = target[1];
                    invalidate();
                } else {
                    // Redraws only when the fraction has moved past 0.4 / factor since the last
                    // redraw, so the indicator jumps in a few steps; with factor 2 the threshold
                    // is 0.2.
                    if (fraction - lastFraction > 0.4 / distanceFactor) {
                        lastFraction = fraction;

                        indicatorBounds[0] = (int) (deltaX * fraction + start[0]);
                        indicatorBounds[1] = (int) (deltaY * fraction + start[1]);
                        invalidate();
                    }
                }
            }
        });
        animator.start();
        selectedIndex = newIndex;
    }

    /**
     * Maps the number of titles travelled to a duration multiplier: 0 or 1 gives 1, 2 to 4 gives
     * 2, 5 or more gives 4.
     */
    public float getDistanceFactor(int distance) {
        distance = Math.abs(distance);
        if (distance < 2) {
            return 1f;
        } else if (distance < 5) {
            return 2;
        }
        return 4;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlightPaint == null) {
            highlightPaint = new Paint();
            highlightPaint.setColor(indicatorColor);
        }
        // The bar spans the indicator bounds horizontally and sits indicatorBottomMargin above the
        // bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(indicatorBounds[0] + indicatorOffset,
                getHeight() - indicatorBottomMargin - indicatorHeight,
                indicatorBounds[1] + indicatorOffset,
                getHeight() - indicatorBottomMargin, highlightPaint);
    }

    /**
     * Narrows the view's left and right edges in titleLayout to its drawn text, centred inside the
     * padding; e.g. left 0, right 200, paddings 0 and 60, text 80 wide gives a margin of 30 and
     * bounds 30 to 110.
     */
    private void computeIndicatorBounds(TextView textView, float[] bounds) {
        if (bounds.length < 2) {
            return;
        }
        bounds[0] = textView.getLeft();
        bounds[1] = textView.getRight();

        String text = (String) textView.getText();
        textView.getPaint().getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.right - textBounds.left;
        float textMargin = ((bounds[1] - bounds[0]) - paddingStart - paddingEnd - textWidth) / 2;
        bounds[0] += paddingStart + textMargin;
        bounds[1] -= paddingEnd + textMargin;
    }


    public SelectListener selectListener;

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        /**
         * 点击选择某个分支
         *
         * @param index       第几个
         * @param currentData 当前索引位置的对象
         * @param lastData    上一个索引位置的对象
         * @param isCurrent   是否是最新的分支
         */
        void onSelect(int index, Object lastData, Object currentData, boolean isCurrent);
    }

}

/*
 * Shows adapter items side by side in a horizontally scrolling AdapterView, creating and measuring
 * only the children needed to cover its width. Every touch goes through dispatchTouchEvent to a
 * GestureDetector. Its listener turns drags into changes of scrollX and flings into a Scroller
 * run, and each is followed by requestLayout. onLayout then reads the scroller and clamps scrollX
 * to minScrollX and maxScrollX, which are learned while filling. It drops children that moved off
 * either side into recycledViews, fills new ones from the adapter at firstItemIndex and
 * lastItemIndex, and places them end to end from removedLeftWidth. Selection requests and data
 * changes only set flags or dataChanged, which the next onLayout consumes.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Android listview with horizontal scrolling
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public static final int FLAG_NONE = 0;

    /**
     * Set in stateFlags by trySetSelection; the next onLayout rebuilds all children around
     * selectedPosition and clears it.
     */
    public static final int FLAG_RELAYOUT = 0x04;

    /**
     * Set by scrollToItemAt when a layout is already requested; onLayout clears it and applies
     * pendingScrollPosition.
     */
    public static final int FLAG_ANCHOR = 0x08;

    /** 数据是否已变化，需要在下次布局时重置 */
    public boolean dataChanged = false;

    /** 上一次布局时的滚动位置 */
    public int previousScrollX;

    /** 当前的滚动状态 */
    public int scrollState;

    /** 处理惯性滑动和平滑滚动 */
    public Scroller scroller;

    /**
     * 左侧下一个待填充项的位置
     */
    public int firstItemIndex = -1;

    /** 右侧下一个待填充项的位置 */
    public int lastItemIndex = 0;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initialize creates the Scroller and, outside the layout editor, the GestureDetector that
        // dispatchTouchEvent depends on.
        initialize();
    }

    /**
     * 用于回收，以便不泄漏视图
     */
    public Queue<View> recycledViews = new LinkedList<>();

    /**
     * Adapter position of child 0; fillLeft recomputes it as firstItemIndex + 1 on every fill.
     */
    public int firstVisiblePosition = 0;

    /**
     * 当前选定对象的位置
     */
    public int selectedPosition;

    /**
     * 选定项距离左边的偏移
     */
    public int leftEdge;

    /**
     * 存储开/关某些标志状态的位字段
     */
    public int stateFlags = FLAG_NONE;

    /** 用于与数据集交互。 */
    public ListAdapter adapter;

    /**
     * Right scroll bound, left open until fillRight places the last adapter item; fillRight never
     * lets it go below 0.
     */
    public int maxScrollX = Integer.MAX_VALUE;

    /**
     * Left scroll bound, left open until fillLeft reaches item 0; fillLeft never lets it go above
     * 0.
     */
    public int minScrollX = Integer.MIN_VALUE;

    /** 第一个子项的左边位置 */
    public int removedLeftWidth = 0;

    /**
     * True when the last event seen by dispatchTouchEvent was ACTION_UP or ACTION_CANCEL.
     */
    public boolean touchReleased;

    /** Whether data is valid */
    public boolean dataValid = true;

    /**
     * Target scroll in pixels; dragging left raises it. onLayout turns the difference from
     * previousScrollX into the shift dx.
     */
    public int scrollX;

    /**
     * Gets state changes through setScrollState and visible-range reports through
     * notifyScrollListener; while null, neither call does anything.
     */
    public ScrollListener scrollListener = null;

    /**
     * The item listeners below are called from gestureListener with the adapter position of the
     * touched child.
     */
    public OnItemSelectedListener itemSelectedListener = null;

    public OnItemClickListener itemClickListener = null;

    public OnItemLongClickListener itemLongClickListener = null;

    /** 控制组件被滑动或快速滑动时的手势监听器。 */
    public GestureDetector gestureDetector;

    /**
     * Puts every index back so the next fill starts at item 0 with open scroll bounds. A new
     * Scroller is created on each call, so any running fling is dropped. It uses the same view
     * lock as handleScroll and handleFling.
     */
    private synchronized void initialize() {
        this.firstItemIndex = -1;
        this.lastItemIndex = 0;
        this.removedLeftWidth = 0;
        this.previousScrollX = 0;
        this.scrollX = 0;
        this.firstVisiblePosition = 0;
        this.selectedPosition = 0;
        this.leftEdge = 0;
        this.maxScrollX = Integer.MAX_VALUE;
        this.minScrollX = Integer.MIN_VALUE;

        scroller = new Scroller(getContext());
        if (!isInEditMode()) {
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }
    }

    /**
     * Prepares a rebuild centred on selectedPosition: addLeadingView adds that item, and the left
     * and right fills continue from its neighbours. For example, selection 5 gives firstItemIndex
     * 4 and lastItemIndex 6. Scroll values go back to 0 and both bounds reopen.
     */
    private synchronized void resetLayoutState() {
        firstItemIndex = selectedPosition - 1;
        lastItemIndex = selectedPosition + 1;
        firstVisiblePosition = selectedPosition;
        removedLeftWidth = 0;
        previousScrollX = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        minScrollX = Integer.MIN_VALUE;

        if (!isInEditMode()) {
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }
    }

    /**
     * Run when the adapter reports its data invalid: it forgets all positions, removes the
     * children without recycling them and asks for a new layout.
     */
    private synchronized void resetAndRelayout() {
        initialize();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * Returns the chosen position, or -1 with no state change when there is no adapter or pos is
     * outside 0..count-1. Outside touch mode it moves forward to the first enabled item: with
     * items 3 and 4 disabled, pos 3 becomes 5. On success it sets FLAG_RELAYOUT and stores
     * leftEdge as left padding plus left.
     */
    private int trySetSelection(int pos, int left) {
        if (adapter == null) {
            return -1;
        }

        if (pos < 0 || pos >= adapter.getCount()) {
            return -1;
        }

        if (!isInTouchMode()) {
            pos = findEnabledPosition(pos, true);
        }

        if (pos >= 0) {
            stateFlags |= FLAG_RELAYOUT;
            selectedPosition = pos;
            leftEdge = getPaddingLeft() + left;
        }

        return pos;
    }

    /**
     * Children get the event first, and the gesture detector sees it too, so drags are tracked
     * even when a child consumed the down. The result is true if either one handled the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        touchReleased = ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_UP;

        return handled;
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    @Override
    public int getLastVisiblePosition() {
        // First position plus child count minus one; for example, first 3 with 4 children gives 6.
        // With no children it gives first - 1.
        return firstVisiblePosition + getChildCount() - 1;
    }

    @Override
    public View getSelectedView() {
        // The index is relative to child 0, so a selection outside the current children yields
        // null from getChildAt.
        return getChildAt(selectedPosition - getFirstVisiblePosition());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The order matters: a pending anchor, then data reset, then scroller step, then clamping,
        // then either a full rebuild or an incremental shift, and finally recording scrollX for
        // the next pass.
        super.onLayout(changed, l, t, r, b);

        if (adapter == null) {
            return;
        }

        // An anchor from scrollToItemAt is applied only while a layout request is outstanding. The
        // current left of its view becomes the selection offset, which also sets FLAG_RELAYOUT for
        // the branch below.
        if (isAnchorPending()) {
            stateFlags &= ~FLAG_ANCHOR;
            if (layoutRequested) {
                firstVisiblePosition = pendingScrollPosition;
                trySetSelection(pendingScrollPosition, pendingView == null ? 0 : pendingView.getLeft());
            }
        }

        // Clearing this makes later scrollToItemAt calls select right away until requestLayout
        // runs again.
        if (layoutRequested) {
            layoutRequested = false;
        }

        // With a rebuild pending, only the indices are reset because the relayout branch recreates
        // the children. Otherwise everything is reinitialised and the old scroll amount is kept in
        // scrollX. The refill then shifts items left by it: an old value of 300 puts item 0 at x =
        // -300.
        if (dataChanged) {
            if (isRelayoutPending()) {
                resetLayoutState();
            } else {
                int oldScrollX = previousScrollX;
                initialize();
                removeAllViewsInLayout();
                scrollX = oldScrollX;
            }

            dataChanged = false;
        }

        // Advances an active fling or smooth scroll and takes its current x.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }

        // The bounds stay at the int extremes until a fill reaches an end, so clamping only starts
        // once an end of the data has been laid out.
        if (scrollX <= minScrollX) {
            scrollX = minScrollX;
            scroller.forceFinished(true);
        }

        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            scroller.forceFinished(true);
        }

        if (hasFlag(stateFlags, FLAG_RELAYOUT)) {
            // In this case we set the selected child in a specific place, the
            // call the middle contents will fill the views out from there.
            removeAllViewsInLayout();
            // resetLayoutState zeroes scrollX and previousScrollX, so positions after the rebuild
            // are measured from a fresh origin.
            resetLayoutState();
            addLeadingView(selectedPosition, leftEdge);
            // removedLeftWidth now holds minus the widths added to the left of the selected item,
            // so adding leftEdge puts the selected item at leftEdge. For example, two 100-px items
            // and leftEdge 20 put the first child at -180 and the selected one at 20.
            offsetChildren(leftEdge);

            if (scroller.computeScrollOffset()) {
                // A fling still running is retargeted so its end stays within the bounds just
                // learned.
                int toOffset = Math.max(Math.min(scroller.getFinalX(), maxScrollX), minScrollX);
                scroller.setFinalX(toOffset);
            }

            stateFlags &= ~FLAG_RELAYOUT;
        } else {
            // dx is positive when content moves right. For example, previousScrollX 100 and
            // scrollX 130 (a drag left) give dx -30, so the children shift 30 px left.
            int dx = previousScrollX - scrollX;
            removeOffscreenViews(dx);
            fillBothSides(dx);
            offsetChildren(dx);
            // don't scroll springs if there is nowhere to go
            if ((minScrollX == 0) || (maxScrollX == 0)) {
                // scrollX goes back to previousScrollX and the scroller stops, but the children
                // already moved by dx in this pass keep their new places.
                scrollX = previousScrollX;
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
            }
        }

        // Saved so the next pass can compute its shift.
        previousScrollX = scrollX;

        // While the scroller runs, each pass posts another layout, so the animation advances once
        // per pass. When it finishes, the listener is notified before setScrollState changes the
        // state, so onScroll2 fires once per move to idle.
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        } else {
            notifyScrollListener(ScrollListener.SCROLL_STATE_IDLE);
            setScrollState(ScrollListener.SCROLL_STATE_IDLE);
        }
    }

    /**
     * Handles dispatching tap & drag events.
     */
    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Compares raw screen coordinates with the child's on-screen bounds, so the result does
        // not depend on where the list sits inside its parent.
        private boolean isPointInView(MotionEvent ev, View child) {
            Rect r = new Rect();
            //这里的rawX、rawY得到的是布局在整个显示屏的位置
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            int left = location[0];
            int right = left + child.getWidth();
            int top = location[1];
            int bottom = top + child.getHeight();
            r.set(left, top, right, bottom);
            return r.contains((int) ev.getRawX(), (int) ev.getRawY());
        }

        @Override
        public boolean onDown(MotionEvent ev) {
            return handleDown(ev);
        }

        @Override
        public void onLongPress(MotionEvent ev) {
            // Only the first child containing the point gets the callback. Its position is
            // firstItemIndex + 1 + index; for example, firstItemIndex 4 and index 2 give position
            // 7.
            int childCount = getChildCount();
            for (int index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                if (!isPointInView(ev, child)) {
                    continue;
                }

                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(HorizontalListView.this, child,
                            firstItemIndex + 1 + index,
                            adapter.getItemId(firstItemIndex + 1 + index));
                }
                break;
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //添加父布局的事件拦截
            if (Math.abs(distanceX) > Math.abs(distanceY)) {//如果沿x轴移动，那么不允许父布局拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            return handleScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return handleFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Click and selected listeners both fire for the tapped child, using the same position
            // rule as onLongPress. The tap counts as consumed even when no child is hit.
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                if (!isPointInView(e, child)) {
                    continue;
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(HorizontalListView.this, child, firstItemIndex + 1 + index,
                            adapter.getItemId(firstItemIndex + 1 + index));
                }

                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(HorizontalListView.this, child, firstItemIndex + 1 + index,
                            adapter.getItemId(firstItemIndex + 1 + index));
                }
                break;
            }

            return true;
        }

    };

    /**
     * True only when the position is one of the current children and its bounds, shifted by
     * offset, still overlap 0..measured width.
     */
    private boolean isItemOnScreen(int position, int offset) {
        int itemOffset = position - getFirstVisiblePosition();
        if ((getChildCount() == 0) ||
                itemOffset < 0 || itemOffset >= getChildCount()) {
            return false;
        }

        View child = getChildAt(position - getFirstVisiblePosition());

        if ((child.getRight() + offset < 0) || (child.getLeft() + offset > getMeasuredWidth())) {
            return false;
        }

        return true;
    }


    public boolean isTouchReleased() {
        return touchReleased;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down point is kept for the tap check on ACTION_UP. With more than one child, the
        // parent is told not to intercept on down and move.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            if (getChildCount() > 1) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // 抬起时与按下位置相差很小，视为单击
            if (PointF.length(event.getX() - downPoint.x, event.getY() - downPoint.y) < 5.0F) {
                performSingleTouch(this);
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE && getChildCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void requestLayout() {
        // Marks that a layout is outstanding, so scrollToItemAt defers and onLayout applies any
        // pending anchor.
        layoutRequested = true;
        super.requestLayout();
    }

    /**
     * 请求在这个listview中显示一个选定的项。
     *
     * @param position (the position of the item to select)
     * @param offset the offset from the left of the list to select the item at
     */
    public void selectWithOffset(int position, int offset) {
        // A layout is requested only when the selection was accepted.
        if (trySetSelection(position, offset) >= 0) {
            requestLayout();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // triggers relayouts. A null adapter is allowed, and onLayout then returns early.
        // dataChanged makes the next layout start from item 0 again.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);

        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
        }
        dataChanged = true;
        requestLayout();
    }

    /**
     * viewPos 0 prepends for the left fill and -1 appends for the right fill. Children without
     * params get wrap width and match height. Height follows the list's measured height with
     * vertical padding through getChildMeasureSpec. Width is the list width for MATCH_PARENT,
     * unbounded for WRAP_CONTENT, otherwise the exact pixel width.
     */
    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }

        addViewInLayout(child, viewPos, params, true);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY),
                getPaddingTop() + getPaddingBottom(), params.height);
        final int itemWidth = params.width;

        // 获取相关测量规格：
        int childWidthSpec;
        if (itemWidth == LayoutParams.MATCH_PARENT) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        } else if (itemWidth == LayoutParams.WRAP_CONTENT) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Fires only on a real change and only with a listener set; without a listener scrollState
     * itself is not updated.
     */
    public void setScrollState(int newState){
        if (scrollListener == null || newState == scrollState) {
            return;
        }

        scrollState = newState;
        scrollListener.onScrollStateChanged(this, newState);
    }



    /**
     * 将它给view设置锚点
     */
    public int pendingScrollPosition = -1;

    public View pendingView;

    /**
     * 将它给view设置锚点
     */
    public void scrollToItemAt(View v, int position) {
        // The flag is set only when the request waits, and onLayout clears it. If no layout is
        // pending the item is selected right away; otherwise it waits for the next layout.
        if (!layoutRequested) {
            // The view's current left becomes the offset, so the item keeps the place where v sits
            // now.
            selectWithOffset(position, v.getLeft());
        } else {
            stateFlags |= FLAG_ANCHOR;
            pendingView = v;
            pendingScrollPosition = position;
        }
    }

    public boolean isAnchorPending() {
        return hasFlag(stateFlags, FLAG_ANCHOR);
    }

    /**
     * @return 是否需要重新布局
     */
    public boolean isRelayoutPending() {
        return hasFlag(stateFlags, FLAG_RELAYOUT);
    }

    public static interface ScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        /**
         * scrollState 有三个状态,IDLE 表示 没有滑动
         * TOUCH_SCROLL 表示拖动 FLING 表示 靠自身惯性滑动
         */
        void onScrollStateChanged(AdapterView<?> sender, int scrollState);

        /**
         * 滚动停止时回调可见项的信息
         */
        void onScroll2(AdapterView<?> sender, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }


    public void setOnScrollListener(ScrollListener onScrollListener){
        this.scrollListener = onScrollListener;
    }

    public OnSingleTouchListener singleTouchListener;

    public static interface OnSingleTouchListener {
        public void onSingleTouch(View view);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener) {
        this.singleTouchListener = singleTouchListener;
    }

    public void performSingleTouch(View view) {
        if (singleTouchListener != null) {
            singleTouchListener.onSingleTouch(view);
        }
    }

    /**
     * count is last - first + 1. For example, children at positions 0 to 4 report count 5.
     */
    public void notifyScrollListener(int state) {
        // The state is compared with scrollState before it changes, so onScroll2 fires only on a
        // transition. This method does not store the state.
        if (scrollListener == null || state == scrollState) {
            return;
        }

        int firstVisible = getFirstVisiblePosition();
        int last = getLastVisiblePosition();

        int count = last - firstVisible + 1;
        // Needs an adapter; onLayout calls this only after its return for a null adapter.
        int total = adapter.getCount();

        scrollListener.onScroll2(this, firstVisible, count, total);
    }

    /**
     * Moves removedLeftWidth by offset, then lays the children out end to end from it, with tops
     * at 0. After each pass removedLeftWidth is the first child's left. For example, -50 with
     * offset -30 and widths 100 and 120 puts the children at -80..20 and 20..140. With no children
     * nothing changes.
     */
    private void offsetChildren(int offset) {
        if (getChildCount() > 0) {
            int delta = offset;
            removedLeftWidth = removedLeftWidth + delta;
            int left = removedLeftWidth;
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                int right = left + child.getMeasuredWidth();
                child.layout(left, 0, right, child.getMeasuredHeight());
                left = right;
            }
        }
    }

    /**
     * Adds items before child 0 while that edge, moved by dx, is still right of 0. Each width is
     * also taken off removedLeftWidth so offsetChildren puts the new child before the old first
     * one. Once item 0 is placed, minScrollX is the scroll value at which its left meets 0:
     * previousScrollX 500 with item 0 at -300 gives 200.
     */
    private void fillLeft(int leftEdge, int dx) {
        if (firstItemIndex < 0) {
            minScrollX = previousScrollX + leftEdge ;
        }

        while ((leftEdge + dx > 0) && firstItemIndex >= 0) {
            View child = adapter.getView(firstItemIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);

            leftEdge -= child.getMeasuredWidth();
            if (firstItemIndex == 0) {
                minScrollX = previousScrollX + leftEdge;
            }

            firstItemIndex--;
            removedLeftWidth = removedLeftWidth - child.getMeasuredWidth();
        }

        // The cap keeps scrolling back from going past the start when item 0 already begins at or
        // right of 0.
        if (minScrollX > 0) {
            minScrollX = 0;
        }

        firstVisiblePosition = firstItemIndex + 1;
    }

    /**
     * Puts the selected item at offset, or at 0 if it would stick out on either side, and fills to
     * its right. If the content then ends before the right edge, the item moves right by the gap.
     * In a 1000-px view with 600 px of children and left 100, it moves to 400. After the left
     * fill, leftEdge is pulled back by any space the left items don't cover; if they total 250, it
     * moves back 150.
     */
    private void addLeadingView(int position, int offset) {
        View leadingchild = adapter.getView(position, recycledViews.poll(), this);
        if (leadingchild == null) {
            return;
        }

        addAndMeasureChild(leadingchild, -1);
        if (leadingchild != null) {
            int rightEdge = offset + leadingchild.getMeasuredWidth();
            int left = offset;
            if ((leadingchild.getMeasuredWidth() + offset < 0) || (rightEdge > getMeasuredWidth())) {
                leftEdge = 0;
                rightEdge = leadingchild.getMeasuredWidth();
                left = 0;
            }

            fillRight(rightEdge, 0);

            //右侧仍有空白时，把内容整体右移
            int childrenRight = sumChildWidths(0, getChildCount());
            int offLeft = (getMeasuredWidth() - childrenRight) - left;
            int oldChildren = getChildCount();
            if (offLeft > 0) {
                leftEdge += offLeft;
                left += offLeft;
            }

            fillLeft(left, 0);

            int shifted = left - sumChildWidths(0, getChildCount() - oldChildren);

            if (shifted > 0) {
                leftEdge -= shifted;
            }
        }
    }

    /**
     * Sum of measured widths of the children in [startIndex, endIndex).
     */
    public int sumChildWidths(int startIndex, int endIndex) {
        int width = 0;
        for (int index = startIndex; index < endIndex; index++) {
            width += getChildAt(index).getMeasuredWidth();
        }
        return width;
    }

    /**
     * distanceX is positive for a leftward drag, so scrollX grows. The int cast drops fractions,
     * so 2.7 moves 2 px. Clamping happens later in onLayout.
     */
    public boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized(this) {
            setScrollState(ScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            scrollX += (int)distanceX;
        }

        requestLayout();
        return true;
    }

    public boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized(this) {
            setScrollState(ScrollListener.SCROLL_STATE_FLING);
            // The velocity is negated because content scroll runs opposite to the finger, and the
            // run is limited to the bounds known now. Stepping once at once makes onLayout see a
            // running scroller.
            scroller.fling(scrollX, 0, (int)-velocityX, 0, minScrollX, maxScrollX, 0, 0);
            scroller.computeScrollOffset();
        }

        requestLayout();
        return true;
    }

    public boolean isScrollFinished() {
        // True only when the scroller is idle and the finger is up.
        return scroller.isFinished() && touchReleased;
    }

    /**
     * The target is an absolute scroll value and runs for the Scroller's default duration; each
     * onLayout pass follows its progress.
     */
    public synchronized void smoothScrollTo(int scrollPixels) {
        scroller.startScroll(scrollX, 0, scrollPixels - scrollX, 0);
        requestLayout();
    }
    /**
     * The right fill continues from the last child's right edge and the left fill from the first
     * child's left; with no children both start at 0.
     */
    private void fillBothSides(int dx) {
        View lastChild = getChildAt(getChildCount() - 1);
        int fillHelper = lastChild != null ? lastChild.getRight() : 0;
        fillRight(fillHelper, dx);

        View firstChild = getChildAt(0);
        int firstHelper = firstChild != null ? firstChild.getLeft() : 0;
        fillLeft(firstHelper, dx);
    }

    /**
     * Returns -1 with no adapter or in touch mode. When all items are enabled it only checks the
     * range. Otherwise it searches forward from max(0, pos) or backward from min(pos, count - 1).
     * With 5 items and 2 and 3 disabled, pos 2 gives 4 forward and 1 backward.
     */
    private int findEnabledPosition(int pos, boolean allowEnlargePos) {
        if (adapter == null) {
            return -1;
        }

        if (isInTouchMode()) {
            return -1;
        }

        int count = adapter.getCount();

        if (adapter.areAllItemsEnabled()) {
            if (pos >= 0 && pos < count) {
                return pos;
            }
            return -1;
        }

        if (allowEnlargePos) {
            pos = Math.max(0, pos);
            while (pos < count && !adapter.isEnabled(pos)) {
                pos++;
            }
        } else {
            pos = Math.min(pos, count - 1);
            while (pos >= 0 && !adapter.isEnabled(pos)) {
                pos--;
            }
        }

        if (pos < 0 || pos >= count) {
            return -1;
        }

        return pos;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;

    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public void setSelection(int position) {
        selectWithOffset(position, 0);
    }

    public boolean handleDown(MotionEvent e) {
        // A finger down stops any fling, so the list halts under the finger; the state goes to
        // idle without an onScroll2 report.
        scroller.forceFinished(true);

        setScrollState(ScrollListener.SCROLL_STATE_IDLE);
        return true;
    }


    /**
     * A child is off the left when its right edge after dx is at or below 0. Its width is added to
     * removedLeftWidth so the remaining children keep their places, and firstItemIndex moves on. A
     * child is off the right when its left edge after dx is at or beyond the width, and
     * lastItemIndex moves back. Removed views are queued for reuse as convertView.
     */
    private void removeOffscreenViews(int dx) {
        View child = getChildAt(0);

        while (child != null && child.getRight() + dx <= 0) {
            removedLeftWidth += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            firstItemIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);

        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            lastItemIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    /**
     * Appends items while the right edge, moved by dx, is short of the width. Once the last item
     * is placed, maxScrollX is the scroll value at which its right edge meets the view's right,
     * never below 0. For example, previousScrollX 0 with the last item ending at 1500 in a 1000-px
     * view gives 500.
     */
    private void fillRight(int rightEdge, int dx) {
        if (lastItemIndex >= adapter.getCount()) {
            maxScrollX = previousScrollX + rightEdge - getWidth();
        }
        while ((rightEdge + dx < getWidth()) && (lastItemIndex < adapter.getCount())) {
            View child = adapter.getView(lastItemIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (lastItemIndex == adapter.getCount() - 1) {
                maxScrollX = previousScrollX + rightEdge - getWidth();
            }
            lastItemIndex++;
        }

        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
    }

    /**
     * 如果具有指定的标志位，只需返回。
     *
     * @return The value of flags & value is the same as value;
     */
    public boolean hasFlag(int flags, int value) {
        // True only when every bit of value is set in flags; a value of 0 always gives true.
        return (flags & value) == value;
    }

    /**
     * Data Changed Listener
     */
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        // A change only marks dataChanged under the view lock and leaves the rebuild to onLayout.
        // An invalidation instead resets positions and removes children at once.
        @Override
        public void onChanged() {
            synchronized(HorizontalListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            resetAndRelayout();
            invalidate();
            requestLayout();
        }
    };

    public int mTouchFrame;

    public int mTouchTarget;

    /**
     * Set by requestLayout and cleared by onLayout; while true, scrollToItemAt stores an anchor
     * instead of selecting.
     */
    public boolean layoutRequested;

    /** 按下时的触点位置 */
    public PointF downPoint = new PointF();
}

/*
 * getItemOffsets reserves room below each row, or to its right in a horizontal list, and onDraw
 * paints a filled rectangle into that room. Both ask hasLine, so the reserved space and the
 * drawing stay in step. Sizes given in dp are turned into pixels once, in the constructor.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

/**
 * 列表分割线: a line of the given colour and height (dp) between the rows of a list, inset by
 * margin (dp) on both ends. With skipLast the last row gets no line after it.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public int orientation;
    public int margin;
    public int height;
    public boolean skipLast;
    public Paint paint;

    public DividerDecoration(Context context) {
        // Defaults to a vertical list with no inset, a 1 dp light grey line, and a line after
        // every row.
        this(context, LinearLayoutManager.VERTICAL, 0, 0xFFF7F7F7, 1, false);
    }

    public DividerDecoration(Context context, int orientation, int margin, int color, int height) {
        this(context, orientation, margin, color, height, false);
    }

    public DividerDecoration(Context context, int orientation, int margin, int color, int height, boolean skipLast) {
        this.orientation = orientation;
        // dp2px uses the system display metrics, so the size ignores any density that
        // ViewUtils.adaptScreen set on the activity.
        this.margin = ViewUtils.dp2px(margin);
        // Kept at least one pixel, so a height of 0 still leaves a visible line.
        this.height = Math.max(1, ViewUtils.dp2px(height));
        this.skipLast = skipLast;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasLine(View child, RecyclerView parent) {
        if (!skipLast) {
            return true;
        }
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter every row gets a line; with 5 items, positions 0 to 3 get one and
        // position 4 does not. A row being removed reports NO_POSITION (-1), which is below the
        // limit, so it keeps its line.
        return adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge gets an offset, which puts the gap after each row and none
            // before the first.
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts below the child's bottom margin, where the offset space begins,
                // and spans the list width minus the padding and the margin on each side.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + height, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + margin,
                        left + height, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}

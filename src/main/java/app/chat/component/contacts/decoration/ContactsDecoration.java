/*
 * Draws a header bar with the section character above the first contact of each section in a
 * RecyclerView. getItemOffsets opens a titleHeight gap above every item whose first character
 * differs from the item before it, and onDraw paints the bar and character into that gap. Both ask
 * startsSection, so the reserved space and the drawing always agree. Positions index straight into
 * the contacts list, so the list must hold the same items in the same order as the adapter.
 */
package app.chat.component.contacts.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.bean.ContactsBean;

import java.util.List;
import java.util.Locale;

/**
 * 联系人列表的分组标题：首字不同的联系人前画一条带首字的标题栏
 */
public class ContactsDecoration extends RecyclerView.ItemDecoration {

    private List<ContactsBean> contacts;
    private final int titleHeight;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int paddingLeft;

    public ContactsDecoration(Context context, List<ContactsBean> contacts) {
        this.contacts = contacts;
        float density = context.getResources().getDisplayMetrics().density;
        // Turns 24dp and 15dp into pixels; at density 3.0 the header is 72 px tall and the text
        // starts 45 px from the left edge.
        titleHeight = (int) (24 * density);
        paddingLeft = (int) (15 * density);
        backgroundPaint.setColor(Color.parseColor("#F7F7F7"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    /**
     * The section key is the target's first character, upper-cased with Locale.ROOT so it does not
     * depend on the device language: "zhang" gives "Z", a digit stays as it is, and an empty
     * target gives "#".
     */
    private String sectionOf(int position) {
        String target = contacts.get(position).getTarget();
        return target.isEmpty() ? "#" : target.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    private boolean startsSection(int position) {
        // Guards against RecyclerView.NO_POSITION (-1), which getChildAdapterPosition returns for
        // a view being removed, and against a list shorter than the adapter.
        if (contacts == null || position < 0 || position >= contacts.size()) {
            return false;
        }
        // The first item always opens a section, and later ones only when their key differs from
        // the previous item's, so "Anna", "Alex", "Bob" get headers above positions 0 and 2.
        return position == 0 || !sectionOf(position).equals(sectionOf(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsSection(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                // The bar fills the gap reserved by getItemOffsets and ends at the child's top
                // edge.
                int bottom = child.getTop();
                int top = bottom - titleHeight;
                c.drawRect(left, top, right, bottom, backgroundPaint);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Centres the text vertically, with fm.top negative: for titleHeight 72, fm.top
                // -40 and fm.bottom 10 the baseline is top + (72 - 10 + 40) / 2 = top + 51.
                float baseline = top + (titleHeight - fm.bottom - fm.top) / 2f;
                c.drawText(sectionOf(position), left + paddingLeft, baseline, textPaint);
            }
        }
    }
}

/*
 * Popup that lists the counts five down to one next to an anchor view and hands the chosen string
 * to a listener. Every constructor calls initView. initView inflates and measures the content,
 * fills the adapter with the fixed items, and sets the popup up as focusable and wrap-content,
 * with a faint background and an animation. showAtAnchor measures the content again and works out
 * a screen position from the anchor and the two heights it is given. Tapping an item reports the
 * item's text and closes the popup.
 */
package app.dialog;

import android.app.Service;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;

import app.widget.adapter.BaseQuickAdapter;

import app.adapter.GiftTotalAdapter;
import app.util.LogUtils2;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftTotalPopup extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    public View contentView;
    public RecyclerView recyclerView;
    public GiftTotalAdapter adapter;
    /**
     * The same values the adapter shows. onItemClick reads from this list by adapter position, so
     * its order must match the adapter's data.
     */
    public List<String> items = null;
    public ResultListener<String> listener;

    /**
     * Natural size of the content view. It is measured in initView and measured again on every
     * showAtAnchor.
     */
    public int measuredWidth;
    public int measuredHeight;

    public GiftTotalPopup(Context context) {
        super(context);
        initView(context);
    }

    public GiftTotalPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftTotalPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GiftTotalPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_gift_total, null);
        ViewUtils.adaptView(contentView);
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the view reports its natural size
        // before any layout pass.
        contentView.measure(0, 0);
        measuredWidth = contentView.getMeasuredWidth();
        measuredHeight = contentView.getMeasuredHeight();

        LogUtils2.log("initView measuredWidth==" + measuredWidth);
        LogUtils2.log("initView measuredHeight==" + measuredHeight);

        recyclerView = contentView.findViewById(R.id.recycler_view_gift_total);
        adapter = new GiftTotalAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        items = new ArrayList<>();
        // Added in falling order, so position 0 yields "5" and position 4 yields "1".
        items.add("5");
        items.add("4");
        items.add("3");
        items.add("2");
        items.add("1");
        adapter.addData(items);
        adapter.setOnItemClickListener(this);

        setOutsideTouchable(false);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup receive key events, such as back, while it is shown.
        setFocusable(true);

        // ARGB colour: black with alpha 0x10 out of 0xFF, about 6% opacity.
        setBackgroundDrawable(new ColorDrawable(0x10000000));
        this.setAnimationStyle(R.style.popWindow_animation);
    }

    public void showAtAnchor(View anchor, int dialogHeight, int parentHeight) {
        LogUtils2.log("dialogHeight==" + dialogHeight);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        contentView.measure(0, 0);
        measuredWidth = contentView.getMeasuredWidth();
        measuredHeight = contentView.getMeasuredHeight();
        LogUtils2.log("measuredWidth==" + measuredWidth);
        LogUtils2.log("measuredHeight==" + measuredHeight);
        LogUtils2.log("location[0]==" + location[0]);
        LogUtils2.log("location[1]==" + location[1]);
        // Lines the popup's left edge up with the anchor's left edge on screen.
        int x = location[0];

        // The popup height and the anchor height are taken off dialogHeight, then half of what
        // parentHeight leaves beyond the anchor is taken off too, using integer division. Example:
        // dialogHeight 1000, measuredHeight 300, anchor 100, parentHeight 400 gives (1000-300-100)
        // - (400-100)/2 = 600 - 150 = 450.
        int y = (dialogHeight - measuredHeight - anchor.getHeight()) - (parentHeight - anchor.getHeight()) / 2;

        LogUtils2.log("x ==" + x);
        LogUtils2.log("y ==" + y);
        // With NO_GRAVITY, x and y are offsets from the top-left corner of the anchor's window.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onResult(items.get(position));
        }
        // The popup closes whether or not a listener is set.
        dismiss();
    }

    public ResultListener<String> getListener() {
        return listener;
    }

    public void setListener(ResultListener<String> listener) {
        this.listener = listener;
    }
}

package app.picker.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A popup over a list: the content view is given ready, subclasses find their views in it
 * ({@link #initViews}) and attach listeners ({@link #initListeners}). A touch outside closes it.
 */
public abstract class BasePopup<T> extends PopupWindow {
    public View contentView;
    public Context context;
    public List<T> list;

    public BasePopup(View contentView, int width, int height, boolean focusable, List<T> list) {
        super(contentView, width, height, focusable);
        this.contentView = contentView;
        this.context = contentView.getContext();
        this.list = list;

        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initViews();
        initListeners();
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        onShow();
    }

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void onShow();

    public abstract void onUpdate(Object... params);
}

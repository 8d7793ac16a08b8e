/*
 * Base for bottom sheet dialog fragments whose subclasses supply a layout id and fill in optional
 * hooks. The layout is inflated as rootView, and once the view exists initData, initViews and
 * onViewsReady run in that order. On start a key listener forwards only key-up events to
 * onDialogKey, which consumes nothing unless overridden. The host context is kept as an Activity
 * when the fragment attaches.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennoria.myStudyroom.R;

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    protected Activity activity;
    protected FrameLayout container;

    protected View rootView;

    /**
     * Acts on the dialog object itself, not on the fragment's own cancelable flag, so it needs a
     * dialog that has already been created.
     */
    public void setCancelable2(boolean cancelable) {
        getDialog().setCancelable(cancelable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
    }

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key-down and repeat events return false and keep the dialog's normal handling,
                // so each press reaches onDialogKey once, on release.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                return onDialogKey(dialog, keyCode, event);
            }
        };
        // Installed in onStart, when the dialog object exists.
        getDialog().setOnKeyListener(onKeyListener);
    }

    /**
     * Override and return true to consume a key; the default false leaves the key to the dialog.
     */
    public boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The hooks run after the view is created, so subclasses can look up views from rootView
     * inside them.
     */
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        initData();

        initViews();

        onViewsReady();
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void onViewsReady() {
    }

    public void setupPager(ViewPager viewPager) {
    }
}

/*
 * Assigns NickActivity's three view fields from views looked up by id and routes save-button
 * clicks to onViewClicked; unbind undoes both. The one-argument constructor searches the
 * activity's decor view.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.view.ClearEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NickActivity_ViewBinding implements Unbinder {
    public NickActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    public View viewBtnSave;

    @UiThread
    public NickActivity_ViewBinding(NickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NickActivity_ViewBinding(final NickActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has another type, so a layout
        // mismatch fails here.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        // Drops repeated clicks arriving in quick succession, so one tap triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NickActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.etNick = null;
        target.btnSave = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;

    }
}

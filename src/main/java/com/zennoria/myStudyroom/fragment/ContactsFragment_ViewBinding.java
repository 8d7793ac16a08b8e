/*
 * Fills the six view fields of a ContactsFragment from a root view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails when the view is missing
 * or of the wrong type. unbind nulls every field, so the fragment no longer holds the views.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.im.layout.ContactsLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ContactsFragment_ViewBinding implements Unbinder {
  public ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.includeNoData = Utils.findRequiredViewAsType(source, R.id.include_no_data, "field 'includeNoData'", RelativeLayout.class);
    target.contacts_layout = Utils.findRequiredViewAsType(source, R.id.contacts_layout, "field 'contacts_layout'", ContactsLayout.class);
    target.refreshContacts = Utils.findRequiredViewAsType(source, R.id.refresh_contacts, "field 'refreshContacts'", SmartRefreshLayout.class);
    target.selfStudyRecyclerView = Utils.findRequiredViewAsType(source, R.id.self_study_recycler_view, "field 'selfStudyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a repeated unbind is
    // caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.includeNoData = null;
    target.contacts_layout = null;
    target.refreshContacts = null;
    target.selfStudyRecyclerView = null;
  }
}

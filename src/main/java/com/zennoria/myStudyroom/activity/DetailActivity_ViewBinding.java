/*
 * ButterKnife view binding for DetailActivity: the constructor looks up each required view under a
 * root view, assigns it to the activity's fields, and attaches click listeners to five of them,
 * while unbind reverses all of it. Every clickable view sends its clicks to the same
 * target.onViewClicked(View), which must tell them apart by the clicked view. The five View fields
 * exist only so unbind can detach those listeners. A binding can be unbound once; a second unbind
 * throws.
 */
package com.zennoria.myStudyroom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zennoria.myStudyroom.R;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  public DetailActivity target;

  /**
   * This field and the four below hold the clickable views so that unbind can remove their
   * listeners after the activity fields are nulled.
   */
  public View toolbarBackView;

  public View phoneView;

  public View textDetailView;

  public View textPriceView;

  public View textImgView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from the
    // description string; the view is then cast separately because it also needs a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", LinearLayout.class);
    toolbarBackView = view;
    // ButterKnife's debouncing listener filters clicks that arrive in quick succession, and the
    // click is forwarded with the view itself so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, and fails with the field
    // name if the view is missing or of another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.banner_details = Utils.findRequiredViewAsType(source, R.id.banner_details, "field 'banner_details'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'openTime'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.price_value = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'price_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_detail, "field 'textDetail' and method 'onViewClicked'");
    target.textDetail = Utils.castView(view, R.id.text_detail, "field 'textDetail'", TextView.class);
    textDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_price, "field 'textPrice' and method 'onViewClicked'");
    target.textPrice = Utils.castView(view, R.id.text_price, "field 'textPrice'", TextView.class);
    textPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_img, "field 'textImg' and method 'onViewClicked'");
    target.textImg = Utils.castView(view, R.id.text_img, "field 'textImg'", TextView.class);
    textImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rexyclerview = Utils.findRequiredViewAsType(source, R.id.rexyclerview, "field 'rexyclerview'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // Calling unbind twice fails here instead of touching fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.banner_details = null;
    target.title = null;
    target.address = null;
    target.openTime = null;
    target.price = null;
    target.price_value = null;
    target.phone = null;
    target.textDetail = null;
    target.textPrice = null;
    target.textImg = null;
    target.rexyclerview = null;
    target.layout = null;
    target.scrollView = null;

    // Listeners are removed because each anonymous listener captures target; without this the
    // views would keep the activity reachable.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    textDetailView.setOnClickListener(null);
    textDetailView = null;
    textPriceView.setOnClickListener(null);
    textPriceView = null;
    textImgView.setOnClickListener(null);
    textImgView = null;
  }
}

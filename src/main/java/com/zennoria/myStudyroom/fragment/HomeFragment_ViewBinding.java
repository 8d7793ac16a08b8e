/*
 * Wires HomeFragment to its inflated layout. The constructor looks up each tab label, indicator
 * and container, plus the pager, the status bar spacer and the scroll strip, by id. It stores them
 * in the fragment's public fields and attaches click listeners to the four tab containers that
 * forward to onViewClicked. unbind reverses this by clearing the fragment's fields and detaching
 * the listeners, and it may be called only once per binding.
 */
package com.zennoria.myStudyroom.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennoria.myStudyroom.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind sets it to null, and a second unbind detects that
     * null.
     */
    public HomeFragment target;

    /**
     * The clickable containers are kept here as well as in the fragment, because unbind clears the
     * fragment's fields before it detaches these listeners.
     */
    public View homeClickView;
    public View timerClickView;
    public View freeClickView;
    public View offlineStudyClickView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View view) {
        this.target = target;

        // Required lookups throw if the id is missing from the layout or the view has the wrong
        // type; the quoted string names the field in that error.
        target.tvMainHomeHome = Utils.findRequiredViewAsType(view, R.id.tv_main_home_home, "field 'tvMainHomeHome'", TextView.class);
        target.viewMainHomeHome = Utils.findRequiredView(view, R.id.view_main_home_home, "field 'viewMainHomeHome'");
        // Looked up as a plain View first, so the same instance can be cast into the field and
        // also kept for unbinding. The label names both the field and onViewClicked for the error
        // message.
        View view2 = Utils.findRequiredView(view, R.id.rl_main_home_home, "field 'rlMainHomeHome' and method 'onViewClicked'");
        target.rlMainHomeHome = Utils.castView(view2, R.id.rl_main_home_home, "field 'rlMainHomeHome'", RelativeLayout.class);
        homeClickView = view2;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // processed, so rapid repeated taps reach onViewClicked only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewpagerMainHome = Utils.findRequiredViewAsType(view, R.id.viewpager_main_home, "field 'viewpagerMainHome'", ViewPager.class);
        target.view_statue = Utils.findRequiredView(view, R.id.view_statue_home, "field 'view_statue'");

        target.tvMainHomeTimer = Utils.findRequiredViewAsType(view, R.id.tv_main_home_timer, "field 'tvMainHomeTimer'", TextView.class);
        // The timer and free indicators are bound as ImageView to match their field types; the
        // home and offline study indicators stay plain View.
        target.viewMainHomeTimer = Utils.findRequiredViewAsType(view, R.id.view_main_home_timer, "field 'viewMainHomeTimer'", ImageView.class);
        View view3 = Utils.findRequiredView(view, R.id.rl_main_home_timer, "field 'rlMainHomeTimer' and method 'onViewClicked'");
        target.rlMainHomeTimer = Utils.castView(view3, R.id.rl_main_home_timer, "field 'rlMainHomeTimer'", RelativeLayout.class);
        timerClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMainHomeFree = Utils.findRequiredViewAsType(view, R.id.tv_main_home_free, "field 'tvMainHomeFree'", TextView.class);

        target.viewMainHomeFree = Utils.findRequiredViewAsType(view, R.id.view_main_home_free, "field 'viewMainHomeFree'", ImageView.class);
        View view4 = Utils.findRequiredView(view, R.id.rl_main_home_free, "field 'rlMainHomeFree' and method 'onViewClicked'");
        target.rlMainHomeFree = Utils.castView(view4, R.id.rl_main_home_free, "field 'rlMainHomeFree'", RelativeLayout.class);
        freeClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMainHomeOfflineStuday = Utils.findRequiredViewAsType(view, R.id.tv_main_home_offline_studay, "field 'tvMainHomeOfflineStuday'", TextView.class);
        target.viewMainHomeOfflineStuday = Utils.findRequiredView(view, R.id.view_main_home_offline_studay, "field 'viewMainHomeOfflineStuday'");
        View view5 = Utils.findRequiredView(view, R.id.rl_main_home_offline_studay, "field 'rlMainHomeOfflineStuday' and method 'onViewClicked'");
        target.rlMainHomeOfflineStuday = Utils.castView(view5, R.id.rl_main_home_offline_studay, "field 'rlMainHomeOfflineStuday'", RelativeLayout.class);
        offlineStudyClickView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollviewFree = Utils.findRequiredViewAsType(view, R.id.scrollview_free, "field 'scrollviewFree'", HorizontalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding already no longer refers to the fragment if a
        // later step throws.
        this.target = null;

        target.tvMainHomeHome = null;
        target.viewMainHomeHome = null;
        target.rlMainHomeHome = null;
        target.viewpagerMainHome = null;
        target.view_statue = null;
        target.tvMainHomeTimer = null;
        target.viewMainHomeTimer = null;
        target.rlMainHomeTimer = null;
        target.tvMainHomeFree = null;
        target.viewMainHomeFree = null;
        target.rlMainHomeFree = null;
        target.tvMainHomeOfflineStuday = null;
        target.viewMainHomeOfflineStuday = null;
        target.rlMainHomeOfflineStuday = null;
        target.scrollviewFree = null;

        // The listeners are removed from the saved containers so these views stop holding the
        // anonymous listeners, which capture the fragment.
        homeClickView.setOnClickListener(null);
        homeClickView = null;
        timerClickView.setOnClickListener(null);
        timerClickView = null;
        freeClickView.setOnClickListener(null);
        freeClickView = null;
        offlineStudyClickView.setOnClickListener(null);
        offlineStudyClickView = null;
    }
}

/*
 * Base for AppCompat screens built as a view plus a presenter. initBase, called through the
 * Listener hook, adapts the screen density, creates and attaches the presenter, and installs a
 * handler that logs the user out when the network SessionManager reports an unauthorized session.
 * Lifecycle overrides keep ActivityStack's main, pending and sub lists in step with
 * onCreate/onDestroy, onResume/onPause and onStart/onStop. They also reclaim the unauthorized
 * listener on each resume, and onDestroy undoes what initBase and onCreate set up.
 */
package com.zennoria.myStudyroom.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.LoginActivity;

import app.base.ContextRef;
import app.callback.Listener;
import app.callback.UriCallback;
import app.model.LogoutEvent;
import app.net.retrofit.SessionManager;
import app.util.ActivityStack;
import app.util.LoadingDialog;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.util.statusbar.StatusBarUtil;

/**
 * 基类activity
 */
public abstract class BaseActivity<V,
        T extends ContextRef<V>>
        extends AppCompatActivity
        implements Listener, UriCallback {

    /**
     * Created by createPresenter in initBase and attached with this activity as its view V;
     * detached and cleared in onDestroy, so it is null before initBase and after destroy.
     */
    public T presenter;
    /**
     * Fetched lazily on the first keyboard call and cleared in onDestroy.
     */
    public InputMethodManager inputMethodManager;
    public Toolbar toolbar;
    /**
     * The listener this activity offers to the app-wide SessionManager, which is set and read
     * through a single setListener/getListener pair.
     */
    private SessionManager.OnUnauthorizedListener unauthorizedListener;


    @Override
    public void initBase() {
        ViewUtils.adaptScreen(this, false, ViewUtils.DESIGN_WIDTH, ViewUtils.DESIGN_HEIGHT);
        ViewUtils.applyScreenDensity(this);
        presenter = createPresenter();
        if (presenter != null) {
            // The unchecked cast requires every subclass to implement its own view type V.
            presenter.attach((V) this);
        }
        unauthorizedListener = new SessionManager.OnUnauthorizedListener() {
            @Override
            public void onUnauthorized() {
                // Work is always posted to the main thread, whichever thread the call arrives on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Order: stored preferences and the live session are cleared, the user is
                        // told, the subclass hook and LogoutEvent subscribers run, and only then
                        // is the login screen opened.
                        SpUtils.clearCommon(BaseActivity.this);
                        app.live.SessionManager.clearSession();
                        ToastUtil.showCenterMessage(BaseActivity.this, getString(R.string.login_again));
                        onLoginExpired();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                        // The login screen is started from the top activity in the started
                        // list, or from this activity when that list is empty. That list is
                        // filled in onStart and emptied in onStop.
                        Context top = ActivityStack.getTopSubActivity();
                        Context host = top != null ? top : BaseActivity.this;
                        host.startActivity(new Intent(host, LoginActivity.class));
                    }
                });
            }
        };
        // Registered here and again in each onResume, so the most recently resumed BaseActivity is
        // the one that handles expiry.
        registerUnauthorizedListener();
    }

    private void registerUnauthorizedListener() {
        // Null only before initBase or after onDestroy, when there is nothing to register.
        if (unauthorizedListener != null) {
            SessionManager.getInstance().setListener(unauthorizedListener);
        }
    }


    /**
     * 创建 presenter
     */
    public abstract T createPresenter();

    /**
     * 隐藏键盘
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void hideKeyboard(Activity activity) {
        // With no focused view, getCurrentFocus returns null; the exception this throws is caught
        // and printed, so the call has no effect.
        try {
            if (inputMethodManager==null){
                inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

            }
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void toggleKeyboard() {
        if (inputMethodManager==null){
            inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        }
        // Shows the keyboard when it is hidden; when it is shown, hides it unless it was forced
        // open.
        inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 加载数据
     */
    public void showLoading() {
        // Shown through LoadingDialog's static calls; dismissLoading, hideLoading and onDestroy
        // all close it through LoadingDialog.dismiss.
        LoadingDialog.show4(this, R.string.loading_process_tip);
    }

    /**
     * 关闭加载数据
     */
    public void dismissLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * 关闭加载数据: the name the screens and their view interfaces use.
     */
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void startActivity(Intent intent) {
        // These overrides only pass through to the framework.
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the main list before the status bar is styled; any exception from styling is
        // printed and does not stop creation.
        ActivityStack.addMainActivity(this);
        try {
            initStatusBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 关闭页面并播放返回动画 */
    public void finish(Activity activity) {
        activity.finish();
        exitAnimation(activity);
    }

    /** 返回动画（在 finish 之后调用） */
    public void exitAnimation(Activity activity) {
        new app.util.AnimationHelper(activity).playBackEnter();
    }

    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        // Reads the platform's status_bar_height dimension; if the platform defines none, the id
        // is 0 and getDimensionPixelSize throws.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog left open so it is not left showing after this screen is gone.
        LoadingDialog.dismiss();
        ActivityStack.removeMainActivity(this);
        // The shared listener is cleared only while it is still this activity's; a screen that
        // resumed later keeps its own.
        if (unauthorizedListener != null && SessionManager.getInstance().getListener() == unauthorizedListener) {
            SessionManager.getInstance().setListener(null);
        }
        unauthorizedListener = null;
        if (presenter != null)
            presenter.detach((V) this);
        inputMethodManager=null;
        toolbar=null;
        presenter=null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending list follows resume and pause; onStart and onStop keep the sub list that
        // logout uses to find the login host.
        ActivityStack.removePendingActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStack.addPendingActivity(this);
        registerUnauthorizedListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityStack.addSubActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityStack.removeSubActivity(this);
    }

    /**
     * Runs after initBase: the views (set and bound before super.onCreate) are set up, then the
     * data is loaded.
     */
    @Override
    public void initViews() {
        initView();
        initData();
    }

    /** 初始化控件 */
    public void initView() {
    }

    /** 加载数据 */
    public void initData() {
    }

    @Override
    public void onUriPicked(Uri uri) {
    }

    /**
     * Hook run during logout, after the session is cleared and before LogoutEvent is posted; it is
     * empty by default.
     */
    public void onLoginExpired() {
    }
}

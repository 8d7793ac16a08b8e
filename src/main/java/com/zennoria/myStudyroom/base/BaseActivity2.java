/*
 * FragmentActivity base with the same presenter and logout wiring as BaseActivity. initBase adapts
 * density, creates and attaches the presenter, and sets the unauthorized listener once. The logout
 * runs at once when it is already on the main thread and is posted otherwise, and it opens the
 * login screen only when ActivityStack holds a started activity. Lifecycle overrides update the
 * pending and sub lists, onDestroy removes the activity from the main list, and initViews does
 * nothing unless a subclass overrides it.
 */
package com.zennoria.myStudyroom.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.activity.LoginActivity;

import app.base.ContextRef;
import app.callback.Listener;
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
public abstract class BaseActivity2<V,
        T extends ContextRef<V>>
        extends FragmentActivity
        implements Listener {

    /**
     * Null before initBase and after onDestroy; attached with the activity cast to V.
     */
    public T presenter;
    public Toolbar toolbar;
    public InputMethodManager inputMethodManager;
    /**
     * Set once in initBase and not registered again here, so a later initBase in another screen
     * replaces it in SessionManager.
     */
    private SessionManager.OnUnauthorizedListener unauthorizedListener;
    @Override
    public void initBase() {
        ViewUtils.adaptScreen(this, false, ViewUtils.DESIGN_WIDTH, ViewUtils.DESIGN_HEIGHT);
        ViewUtils.applyScreenDensity(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach((V) this);
        }
        unauthorizedListener = new SessionManager.OnUnauthorizedListener() {
            @Override
            public void onUnauthorized() {
                // An off-main-thread call posts the logout work. A call already on the main
                // thread runs it directly.
                Runnable logout = new Runnable() {
                    @Override
                    public void run() {
                        // Clears preferences and the live session, shows the message, runs the
                        // subclass hook and posts LogoutEvent, all before navigating.
                        SpUtils.clearCommon(BaseActivity2.this);
                        app.live.SessionManager.clearSession();
                        ToastUtil.showCenterMessage(BaseActivity2.this, getString(R.string.login_again));
                        onLoginExpired();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                        // The login screen is started from the top activity in the started
                        // list, which onStart and onStop maintain, when one is started.
                        Activity top = ActivityStack.getTopSubActivity();
                        // With no started activity the state is still cleared, but no login screen
                        // is opened.
                        if (top != null) {
                            top.startActivity(new Intent(top, LoginActivity.class));
                        }
                    }
                };
                // Comparing loopers tells whether the caller is already on the main thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(logout);
                } else {
                    logout.run();
                }
            }
        };
        SessionManager.getInstance().setListener(unauthorizedListener);
    }


    /**
     * 创建 presenter
     */
    public abstract T createPresenter();
    /**
     * 隐藏键盘
     * @param activity
     */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public void hideKeyboard(Activity activity) {
    try {
        if (inputMethodManager==null){
            inputMethodManager=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        }
        // With no focused view, getCurrentFocus returns null; the exception is caught and printed
        // and nothing is hidden.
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
        // Opens the loading dialog through LoadingDialog's static calls; dismissLoading,
        // hideLoading and onDestroy close it.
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
        // These overrides only delegate to the framework.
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

    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // When the platform defines no status_bar_height, the id is 0 and getDimensionPixelSize
        // throws.
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling failures are printed and do not abort onCreate.
        try {
            initStatusBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialog.dismiss();
        ActivityStack.removeMainActivity(this);
        // Clears the shared listener only while it is still this activity's, leaving one set by a
        // newer screen in place.
        if (SessionManager.getInstance().getListener() == unauthorizedListener) {
            SessionManager.getInstance().setListener(null);
        }
        if (presenter != null)
            presenter.detach((V) this);
        inputMethodManager=null;
        toolbar=null;
        presenter=null;
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStack.removePendingActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending list tracks resume and pause; the sub list from onStart and onStop is what
        // logout uses to find its host.
        ActivityStack.addPendingActivity(this);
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

    @Override
    public void initViews() {
    }

    /**
     * Hook run during logout, after the session is cleared and before LogoutEvent is posted; it is
     * empty by default.
     */
    public void onLoginExpired() {
    }
}

/*
 * Sets up the whole process. A static block installs the default pull-to-refresh header and
 * footer. onCreate stores the singleton, then starts Tiny, analytics, the activity hook, the RTC
 * engine, IM, push and a foreground keep-alive notification, in that order. The activity hook
 * initialises every activity that implements Listener through initBase and initViews. The memory
 * callbacks log and delegate, and the first component-callback registration also adds a trimmer
 * for Glide and the app cache.
 */
package com.zennoria.myStudyroom.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.imsdk.session.SessionWrapper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.wushuangtech.wstechapi.TTTRtcEngine;
import com.youth.banner.util.LogUtils;
import com.zennoria.myStudyroom.R;

import app.callback.Listener;
import app.client.core.chat.ImManager;
import app.im.config.IMConfigBuilder;
import app.keyboard.RtcEventHandler;
import app.live.SessionManager;
import app.util.CacheUtils2;
import app.util.ChannelUtil;
import app.util.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import i.l.a.p;

import java.util.concurrent.atomic.AtomicBoolean;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so this field and the three static getters return null until then; all
     * three getters return this same object.
     */
    public static MyApplication instance;
    /**
     * Kept on the instance so the handler given to the RTC engine stays reachable from the rest of
     * the app after initRtc.
     */
    public RtcEventHandler rtcEventHandler;
    /**
     * Guards the one-time registration of the memory trimmer in registerComponentCallbacks;
     * compareAndSet keeps it to one even if registrations happen on several threads.
     */
    private final AtomicBoolean cacheCallbacksRegistered = new AtomicBoolean(false);

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication getApplicationInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    static {
        /**
         * 设置全局的HEADER创建器
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each new header takes the two colour resources as its primary colours and slides
                // with the content; the static block runs once, when the class loads, before any
                // screen builds a refresh layout.
                layout.setPrimaryColorsId(new int[]{R.color.touming, R.color.color333333});
                //指定为经典Header
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

        /**
         * 设置全局的Footer创建器
         */
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Footers use the same Translate spinner style as headers.
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, before onCreate, so
        // classes from secondary dex files can load during onCreate's initialisers.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        p.a(this, "7c7a2e00");
        p.a(1000, "com.zennoria.myStudyroom");
        super.onCreate();
        LogUtils.e("MyApplication onCreate()");
        // Assigned before any init call, so code reached from those calls can already use
        // getInstance or getContext.
        instance = this;
        com.zxy.tiny.Tiny.getInstance().init(this);
        initUmeng();
        registerLifecycleCallbacks();
        initRtc();
        initIm();
        initPush();
        initNotification();
    }

    /**
     * Only logs; super dispatches to the registered component callbacks, which include the Glide
     * trimmer once registerComponentCallbacks has run.
     */
    @Override
    public void onLowMemory() {
        LogUtils.e("myapplication 低内存的时候执行 onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.e("myapplication 程序在内存清理的时候执行 onTrimMemory");
        super.onTrimMemory(level);
    }

    /**
     * Every caller's callback is registered as usual; only the first call also adds an extra
     * callback that frees Glide memory and the app cache.
     */
    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        super.registerComponentCallbacks(callback);
        if (!cacheCallbacksRegistered.compareAndSet(false, true)) {
            return;
        }
        // super is called directly so that adding the trimmer does not re-enter this override.
        super.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onLowMemory() {
                Glide.get(MyApplication.getApplicationInstance()).clearMemory();
            }

            @Override
            public void onTrimMemory(int level) {
                Glide.get(MyApplication.getApplicationInstance()).trimMemory(level);
                // Only at TRIM_MEMORY_BACKGROUND is the CacheUtils2 cache cleared as well; other
                // levels only trim Glide, and onLowMemory empties Glide's memory cache.
                if (level == TRIM_MEMORY_BACKGROUND) {
                    CacheUtils2.clearCache(MyApplication.getInstance());
                }
            }

            // Configuration changes need no handling here.
            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }
        });
    }

    /**
     * One callback serves all activities created from now on, and they all share the single
     * ToolbarHelper.
     */
    public void registerLifecycleCallbacks() {
        ToolbarHelper toolbarHelper = new ToolbarHelper();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only activities implementing Listener are set up: toolbar first, then initBase
                // (which in BaseActivity creates the presenter), then initViews, so views and data
                // loading can rely on the presenter.
                if (Listener.class.isAssignableFrom(activity.getClass())) {
                    toolbarHelper.setupToolbarDefault(activity);
                    ((Listener) activity).initBase();
                    ((Listener) activity).initViews();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            // Resume and pause are only logged; the other hooks are empty.
            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.e("initCallback onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.e("initCallback onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Creates the RTC engine with the sdkAppId from app.live.SessionManager and the stored
     * handler.
     */
    private void initRtc() {
        rtcEventHandler = new RtcEventHandler(getApplicationContext());
        TTTRtcEngine rtcEngine = TTTRtcEngine.create(getApplicationContext(), SessionManager.sdkAppId, rtcEventHandler);
        // A null engine ends the process at once with status 0.
        if (rtcEngine == null) {//错误处理
            System.exit(0);
        }

    }

    private void initPush() {
        // 初始化推送服务
        PushManager.getInstance().initialize(this);
        // The debug logger discards every message it receives.
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String s) {
            }
        });
    }

    private void initIm() {
        // Application.onCreate runs in every process of the app, so IM starts only in the main
        // process.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            ImManager.init(this, 1400344574, new IMConfigBuilder().build());
        }
    }

    /**
     * Configures Umeng analytics with the channel from ChannelUtil, then the WeChat and QQ share
     * keys; page views are collected automatically, and Umeng does not catch uncaught exceptions.
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", ChannelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_APPSECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    /**
     * Starts KeepLive in ENERGY mode with a foreground notification built from the two texts and
     * the study icon; the click handler and the working and stop callbacks do nothing.
     */
    private void initNotification() {
        com.fanjun.keeplive.config.ForegroundNotification notificationConfig = new com.fanjun.keeplive.config.ForegroundNotification("恒等式自习室", "不停止一日努力", R.mipmap.icon_study,
                new com.fanjun.keeplive.config.ForegroundNotificationClickListener() {
                    @Override
                    public void foregroundNotificationClick(Context context, Intent intent) {
                    }
                });
        com.fanjun.keeplive.KeepLive.startWork(this, com.fanjun.keeplive.KeepLive.RunMode.ENERGY, notificationConfig, new com.fanjun.keeplive.config.KeepLiveService() {
            @Override
            public void onWorking() {
            }

            @Override
            public void onStop() {
            }
        });

    }

}

/*
 * Started service that checks once a second, on a Timer thread, whether the floating window is
 * showing, and posts a show or a hide to the main-thread handler, so the window flips state on
 * each tick. onCreate and onStartCommand each start the timer only when none exists, and onDestroy
 * cancels and clears it. Binding returns null.
 */
package com.zennoria.myStudyroom.floatWindowManager;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.floating.FloatWindowController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 每秒切换一次悬浮窗显示状态的服务
 */

public class FloatWindowService extends Service {

    /**
     * Built when the service instance is constructed on the main thread, so posts run on the main
     * looper.
     */
    public Handler mainHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Handler getMainHandler(FloatWindowService theService) {
        return theService.mainHandler;
    }
    public Timer checkTimer;

    @Override
    public void onCreate() {
        super.onCreate();

        if (checkTimer == null) {
            checkTimer = new Timer();
            // Delay 0 and period 1000 ms: the first check runs at once, then one runs every
            // second.
            checkTimer.scheduleAtFixedRate(new StateCheckTask(), 0, 1000);
        }

    }

    @Override
    public void onDestroy() {
        checkTimer.cancel();
        checkTimer = null;
        super.onDestroy();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Repeated start commands reuse the running timer instead of scheduling a second task.
        if (checkTimer == null) {
            checkTimer = new Timer();
            checkTimer.scheduleAtFixedRate(new StateCheckTask(), 0, 1000);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public class StateCheckTask extends TimerTask {

        @Override
        public void run() {
            //在Android中，所有的View只能由创建它的线程来修改，处理页面刷新逻辑需要被执行在主线程上


            if (!FloatWindowController.isShowing()) {
                getMainHandler(FloatWindowService.this).post(new Runnable() {
                    @Override
                    public void run() {
                        FloatWindowController.show(FloatWindowService.this.getApplicationContext());
                    }
                });
            }else if (FloatWindowController.isShowing()) {
                getMainHandler(FloatWindowService.this).post(new Runnable() {
                    @Override
                    public void run() {
                        FloatWindowController.hide(FloatWindowService.this.getApplicationContext());
                    }
                });




            }





        }
    }

}

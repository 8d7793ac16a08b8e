/*
 * Keeps a foreground service alive for an upload, with its start and stop done through two static
 * helpers. startUpload records the path in a public static field and starts the service. On
 * Android 8.0 and later the service must call startForeground soon after startForegroundService,
 * so onCreate creates a channel and an empty notification. The service cannot be bound.
 */
package com.zennoria.myStudyroom.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zennoria.myStudyroom.application.MyApplication;

import app.util.LogUtils2;

public class UploadFilesIntentService extends Service {

    public static final String ACTION_UPLOAD_FILE = "com.nuoyuan.statistic.action.UPLOAD_FILE";
    /**
     * Shared by every caller; each startUpload overwrites it.
     */
    public static String pendingUploadPath = "";

    public static final String CHANNEL_ID = "nyd001";


    /**
     * 启动上传服务
     */
    public static void startUpload(Context context, String pendingUploadPath) {
        Intent intent = new Intent(context, UploadFilesIntentService.class);
        intent.setAction(ACTION_UPLOAD_FILE);
        // The path is stored statically before the start request and is not put in the intent.
        UploadFilesIntentService.pendingUploadPath = pendingUploadPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground promptly, which onCreate does
            // on the same versions.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils2.log("UploadFilesIntentService onCreate");
        NotificationManager notificationManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created at high importance; the notification shown under id 1 is empty.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "诺秒贷", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils2.log("UploadFilesIntentService onDestroy");
    }

    /**
     * 关闭上传服务
     */
    public static void stopUpload(Context context) {
        Intent intent = new Intent(context, UploadFilesIntentService.class);
        // Stops the service whether or not any upload work has finished.
        context.stopService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only.
        return null;
    }
}

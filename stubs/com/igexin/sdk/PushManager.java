/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry here): a plain
 * stand-in. There is no Getui server here: initialize gives the device a client id, logs it and
 * hands it to the app's GTIntentService subclass that the manifest declares (onReceiveClientId),
 * and a test or run hands a pass-through ("transmission") message to the app with
 * deliverTransmission, which runs the app's GTIntentService subclass on it.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private Context context;
    private String appId = "";
    private String clientId;
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appId = metaData(this.context, "PUSH_APPID");
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        log("initialize appid=" + appId + " cid=" + clientId);
        Class<? extends GTIntentService> serviceClass = intentService(this.context);
        if (serviceClass != null) {
            GTIntentService.create(this.context, serviceClass).onReceiveClientId(this.context, clientId);
        }
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /**
     * Hands a pass-through message with the given payload to a new instance of the app's
     * GTIntentService subclass (onReceiveMessageData), on the calling thread.
     */
    public static void deliverTransmission(Context context, Class<? extends GTIntentService> serviceClass,
                                           byte[] payload) {
        PushManager manager = getInstance();
        long id = SEQUENCE.incrementAndGet();
        GTTransmitMessage message = new GTTransmitMessage(manager.appId, context.getPackageName(),
                manager.clientId, "task-" + id, "msg-" + id, payload);
        manager.log("transmission " + message.getMessageId() + " -> " + serviceClass.getName());
        GTIntentService service = GTIntentService.create(context, serviceClass);
        service.onReceiveMessageData(context, message);
    }

    private void log(String line) {
        if (logger != null) {
            logger.log(line);
        }
    }

    /** The app's GTIntentService subclass among the services its manifest declares, or null. */
    private static Class<? extends GTIntentService> intentService(Context context) {
        ServiceInfo[] services;
        try {
            services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ServiceInfo service : services != null ? services : new ServiceInfo[0]) {
            try {
                Class<?> type = Class.forName(service.name, false, context.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(type)) {
                    return type.asSubclass(GTIntentService.class);
                }
            } catch (ClassNotFoundException e) {
                // a service of another library: not the push receiver
            }
        }
        return null;
    }

    private static String metaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData != null ? metaData.get(key) : null;
            return value != null ? String.valueOf(value) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

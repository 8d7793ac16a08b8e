/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry here): the service
 * the app subclasses to receive push events. Nothing arrives from Getui here; a test or run hands
 * a transmission in with PushManager.deliverTransmission, which runs the subclass's
 * onReceiveMessageData.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Creates the service the way the system would (on the given context) and runs onCreate. */
    static GTIntentService create(Context context, Class<? extends GTIntentService> serviceClass) {
        GTIntentService service;
        try {
            service = serviceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + serviceClass.getName(), e);
        }
        service.attachBaseContext(context);
        service.onCreate();
        return service;
    }
}

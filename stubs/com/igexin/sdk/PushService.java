/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry here): the
 * SDK's push service, which the app subclasses to declare it in its manifest. Plain stand-in:
 * there is no push connection here, so it does nothing and binds nothing.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

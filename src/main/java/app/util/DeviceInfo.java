package app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.live.SessionManager;

/**
 * What the login requests tell the server about the device: its id (the one StartActivity saved:
 * the IMEI or a random id) and its brand.
 */
public class DeviceInfo {

    public static String platform = Build.BRAND;

    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(SessionManager.deviceName)) {
            SessionManager.deviceName = SpUtils.getLocationString(context, SessionManager.KEY_DEVICE);
        }
        return SessionManager.deviceName;
    }
}

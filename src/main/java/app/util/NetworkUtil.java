/*
 * Checks connectivity through ConnectivityManager and opens the system airplane-mode settings
 * screen.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class NetworkUtil {

    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false when the connectivity service is missing.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                // Prints the state and type of each network it checks and returns true at the
                // first one whose state is CONNECTED. If no networks are listed, it returns false.
                for (int i = 0; i < info.length; i++) {
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks only at the Wi-Fi network, so a connection over mobile data gives false.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi.isConnected()) {
            return true;
        }
        return false;
    }

    public static void openAirplaneSettings(Activity activity) {
        // Starts the settings screen from the given activity. Nothing comes back to the caller.
        activity.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

}

/*
 * Writes debug messages under one fixed tag; String.valueOf logs a null message as "null".
 */
package app.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtils2 {

    public static final String TAG = "myStudyroom";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}

/*
 * Each accessor opens its named store through the application context in private mode and reads or
 * writes one key. Writes use apply, so they return before the value reaches disk, while later
 * reads in the same process already see it. A missing key reads as "" for strings and false for
 * booleans, and the int getter takes the caller's default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference stores: "common" holds the signed-in user's values and is cleared on
 * logout; "permanent" outlives logins (channel, history lists, tips shown); "isEmpty" holds
 * first-run flags and screen settings; "location" holds the device id; "saveLogin" holds the
 * once-a-day login marks.
 */
public class SpUtils {

    public static final String COMMON = "sp_common";
    public static final String PERMANENT = "sp_permanent";
    public static final String IS_EMPTY = "sp_is_empty";
    public static final String LOCATION = "sp_location";
    public static final String SAVE_LOGIN = "sp_save_login";

    private static SharedPreferences sp(Context context, String name) {
        // Android caches each named store, so repeated calls reuse the same instance rather than
        // rereading the file.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putCommonString(Context context, String key, String value) {
        // A null value removes the key, so it then reads back as "".
        sp(context, COMMON).edit().putString(key, value).apply();
    }

    public static String getCommonString(Context context, String key) {
        return sp(context, COMMON).getString(key, "");
    }

    /**
     * Clears only the common store; the permanent, isEmpty, location and saveLogin values survive.
     */
    public static void clearCommon(Context context) {
        sp(context, COMMON).edit().clear().apply();
    }

    public static void putPermanentString(Context context, String key, String value) {
        sp(context, PERMANENT).edit().putString(key, value).apply();
    }

    public static String getPermanentString(Context context, String key) {
        return sp(context, PERMANENT).getString(key, "");
    }

    public static void putPermanentBoolean(Context context, String key, boolean value) {
        sp(context, PERMANENT).edit().putBoolean(key, value).apply();
    }

    public static boolean getPermanentBoolean(Context context, String key) {
        return sp(context, PERMANENT).getBoolean(key, false);
    }

    public static void putIsEmptyBoolean(Context context, String key, boolean value) {
        sp(context, IS_EMPTY).edit().putBoolean(key, value).apply();
    }

    public static boolean getIsEmptyBoolean(Context context, String key) {
        return sp(context, IS_EMPTY).getBoolean(key, false);
    }

    public static void putIsEmptyInt(Context context, String key, int value) {
        sp(context, IS_EMPTY).edit().putInt(key, value).apply();
    }

    /**
     * Unlike the boolean getters, this one lets the caller choose the value returned for a missing
     * key.
     */
    public static int getIsEmptyInt(Context context, String key, int defValue) {
        return sp(context, IS_EMPTY).getInt(key, defValue);
    }

    public static void putLocationString(Context context, String key, String value) {
        sp(context, LOCATION).edit().putString(key, value).apply();
    }

    public static String getLocationString(Context context, String key) {
        // An absent device id reads as "", which DeviceInfo.getDeviceId treats as not yet loaded,
        // so it reads the store again on each call until a value is saved.
        return sp(context, LOCATION).getString(key, "");
    }

    public static void putSaveLoginBoolean(Context context, String key, boolean value) {
        sp(context, SAVE_LOGIN).edit().putBoolean(key, value).apply();
    }

    public static boolean getSaveLoginBoolean(Context context, String key) {
        return sp(context, SAVE_LOGIN).getBoolean(key, false);
    }

    public static void clearSaveLogin(Context context) {
        // Drops every login mark at once, so each once-a-day check reads false afterwards.
        sp(context, SAVE_LOGIN).edit().clear().apply();
    }
}

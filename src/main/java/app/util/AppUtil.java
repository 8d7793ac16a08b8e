/*
 * Static helpers for an Android app: converting between dp, sp and pixels using the display
 * density, two-digit number formatting, reading the installed package's version, building a
 * request signature from sorted key-value strings, and validating and masking 11-digit phone
 * numbers. The methods work independently, except that maskPhoneNumber relies on isPhoneNumber to
 * decide whether masking applies.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtil {

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, so 10 dp at density 2.75 gives
     * 27.5 + 0.5, which truncates to 28. Zero or negative input returns 0.
     */
    public static int dp2px(Context ctx, float dpValue) {
        if (dpValue <= 0) {
            return 0;
        }
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Unlike dp2px, the result is not rounded, so text sizes keep fractional pixels. Non-positive
     * input gives 0.
     */
    public static float sp2px(Context ctx, float spValue) {
        if (spValue <= 0) {
            return 0f;
        }
        final float scale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return spValue * scale;
    }

    /**
     * Rounds the same way as dp2px, so 28 px at density 2.75 gives 10.18 + 0.5, which truncates to
     * 10.
     */
    public static int px2dp(Context ctx, int pxValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static String padTwoDigits(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /**
     * Values above 99 are divided by 10, so 123 becomes "12". Values up to 9 are zero-padded, so 7
     * becomes "07".
     */
    public static String formatTwoDigits(int i) {
        if (i > 99) {
            return String.valueOf(i / 10);
        } else if (i <= 9) {
            return "0" + i;
        } else {
            return String.valueOf(i);
        }
    }

    /**
     * Returns versionCode only when the package also has a non-empty versionName. Otherwise, and
     * when the lookup throws, the result is 0.
     */
    public static int getVersionCode(Context context) {
        int resultVersion = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String resultName = packageInfo.versionName;
            resultVersion = packageInfo.versionCode;
            if (resultName != null && resultName.length() > 0) {
            } else {
                resultVersion = 0;
            }
        } catch (Exception e) {
        }
        return resultVersion;
    }

    public String getVersionName(Context context) {
        String resultName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            resultName = packageInfo.versionName;
            int resultVersion = packageInfo.versionCode;
            if (resultName != null && resultName.length() > 0) {
            } else {
                resultName = "";
            }
        } catch (Exception e) {
        }
        return resultName;
    }

    /**
     * Sorts the array in place, so a caller passing its own array sees it reordered. Any element
     * containing the text "null" is dropped, so ("b=2","a=1","c=null") joins to "a=1&b=2". A fixed
     * suffix is then appended before the string is hashed and encoded through CryptoUtils.
     */
    public static String sign(String... params) {
        Arrays.sort(params);
        StringBuilder paramsString = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            if (params[i].contains("null"))
                continue;
            if (paramsString.length() > 0) {
                paramsString.append("&");
            }
            paramsString.append(params[i]);
        }
        paramsString.append("YOUR_SIGN_SECRET");
        return CryptoUtils.encode(CryptoUtils.hash(paramsString.toString()));
    }

    /**
     * Accepts only strings made of digits that are exactly 11 characters long. The pattern alone
     * would also match an empty string, so the length check does the real limiting.
     */
    public static boolean isPhoneNumber(String phoneNo) {
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(phoneNo);
        if (m.matches() && phoneNo.length() == 11) {
            return true;
        } else {
            return false;
        }
    }

    public static String maskPhoneNumber(String phoneNumber) {
        String phone = phoneNumber;
        if (isPhoneNumber(phoneNumber)) {
            // Keeps the first three and last four digits, so "13812345678" becomes "138****5678".
            // Input that fails isPhoneNumber is returned unchanged.
            phone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
        }
        return phone;
    }

}

/*
 * Resolves a distribution channel string once and caches it in permanent preferences. A cached
 * non-empty value wins; otherwise the manifest meta-data is read and the result is stored, so
 * later calls skip the package manager.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtil {

    public static String getChannel(Context ctx) {
        // This default is returned when neither the cache nor the meta-data supplies a value.
        String channel = "1000";
        String cache = SpUtils.getPermanentString(ctx, "channel");
        LogUtils2.log("SpUtils.getStringPermanent(context, \"channel\")==" + cache);
        if (TextUtils.isEmpty(cache)) {
            try {
                ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                Object obj = appInfo.metaData != null ? appInfo.metaData.get("UMENG_CHANNEL") : null;
                // A missing key or missing meta-data leaves obj null, and the default is kept.
                if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                    channel = obj.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (RuntimeException | Error e) {
                // 异常时保存空渠道后继续抛出
                LogUtils2.log("Getinfo channel==");
                // Storing an empty string keeps the cache empty, so the next call repeats the
                // lookup instead of reusing a value.
                SpUtils.putPermanentString(ctx, "channel", "");
                throw e;
            }
            LogUtils2.log("Getinfo channel==" + channel);
            // This line is also reached after a NameNotFoundException, so in that case the default
            // gets cached.
            SpUtils.putPermanentString(ctx, "channel", channel);
        } else {
            channel = cache;
        }
        return channel;
    }
}

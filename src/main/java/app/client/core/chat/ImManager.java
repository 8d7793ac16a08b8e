/*
 * Wraps the Tencent IM SDK's TIMManager in static calls. init starts the SDK with the app id and
 * the settings from IMConfigBuilder. login signs the user in and reports the result to a
 * LoginCallback, and message listeners are added and removed through the same class. Each call
 * goes through TIMManager.getInstance(), which init sets up with the application context.
 */
package app.client.core.chat;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import app.client.core.chat.callback.LoginCallback;
import app.client.core.chat.callback.MessageCallbackAdapter;

import app.im.config.IMConfigBuilder;

/**
 * The app's entry to the Tencent IM SDK (TIMManager): started once from MyApplication in the
 * main process.
 */
public class ImManager {

    public static Context appContext;

    public static void init(Context context, int sdkAppId, IMConfigBuilder configs) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold on to an activity.
        appContext = context.getApplicationContext();
        TIMManager.getInstance().init(appContext, configs.createSdkConfig(sdkAppId));
    }

    /** Logs in to IM; the result goes to callback (module "ImManager" on error). */
    public static void login(String identifier, String userSig, final LoginCallback callback) {
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    // Errors are tagged with the module name "ImManager" so the callback can tell
                    // where the failure came from. A null callback ignores the result either way.
                    callback.onError("ImManager", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * A listener stays registered with the SDK until removeMessageCallback is called with the same
     * object.
     */
    public static void addMessageCallback(MessageCallbackAdapter callback) {
        TIMManager.getInstance().addMessageListener(callback);
    }

    public static void removeMessageCallback(MessageCallbackAdapter callback) {
        TIMManager.getInstance().removeMessageListener(callback);
    }
}

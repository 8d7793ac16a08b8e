/*
 * Stand-in for fanqieVip's KeepLive (com.fanjun.keeplive, not served by any registry here): a
 * plain stand-in. The real library keeps the process alive with a foreground notification and
 * helper services; here startWork only remembers what it was given and calls
 * service.onWorking(), as the library does once its keep-alive is running.
 */
package com.fanjun.keeplive;

import android.app.Application;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {

    public enum RunMode {
        ENERGY
    }

    static Application application;
    static RunMode runMode;
    static ForegroundNotification foregroundNotification;
    static KeepLiveService keepLiveService;

    private KeepLive() {
    }

    public static void startWork(Application application, RunMode runMode,
                                 ForegroundNotification foregroundNotification, KeepLiveService keepLiveService) {
        KeepLive.application = application;
        KeepLive.runMode = runMode;
        KeepLive.foregroundNotification = foregroundNotification;
        KeepLive.keepLiveService = keepLiveService;
        keepLiveService.onWorking();
    }
}

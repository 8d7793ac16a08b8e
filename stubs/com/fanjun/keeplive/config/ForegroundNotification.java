/*
 * Stand-in for fanqieVip's KeepLive (com.fanjun.keeplive, not served by any registry here): the
 * description of the foreground notification the library would show. Plain stand-in: it only
 * holds the values.
 */
package com.fanjun.keeplive.config;

public class ForegroundNotification {

    private final String title;
    private final String description;
    private final int iconRes;
    private final ForegroundNotificationClickListener foregroundNotificationClickListener;

    public ForegroundNotification(String title, String description, int iconRes,
                                  ForegroundNotificationClickListener foregroundNotificationClickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.foregroundNotificationClickListener = foregroundNotificationClickListener;
    }
}

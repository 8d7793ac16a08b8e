/*
 * Stand-in for Umeng share (not served by any registry here): the platforms the app shares to
 * or signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}

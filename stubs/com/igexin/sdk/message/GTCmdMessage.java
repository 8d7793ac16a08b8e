/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry here): the result
 * of a command sent to the SDK.
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    public GTCmdMessage(String appid, String pkgName, String clientId) {
        super(appid, pkgName, clientId);
    }
}

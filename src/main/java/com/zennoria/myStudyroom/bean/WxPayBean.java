/*
 * Carries the server-prepared WeChat Pay order fields, exposed through getters for the payment
 * request.
 */
package com.zennoria.myStudyroom.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order as the server prepared it, handed on to the WeChat SDK.
 */
public class WxPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so Gson maps the JSON key "package" onto packageX.
     */
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

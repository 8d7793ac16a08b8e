/*
 * Holds one string, alipay, with a plain getter and setter.
 */
package com.zennoria.myStudyroom.bean;

public class AliPayBean {
    public String alipay;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}

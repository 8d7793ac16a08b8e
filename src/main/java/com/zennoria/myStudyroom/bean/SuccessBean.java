package com.zennoria.myStudyroom.bean;

/**
 * Result of an action that only reports a message (for share rewards, the amount received).
 */
public class SuccessBean {
    public String msg;

    public String getMsg() {
        return msg;
    }
}

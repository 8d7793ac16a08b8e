package com.zennoria.myStudyroom.bean;

/**
 * The new-user reward: an amount of money and of study minutes.
 */
public class SelmoneyBean {
    public String money;
    public String minute;

    public String getMoney() {
        return money;
    }

    public String getMinute() {
        return minute;
    }
}

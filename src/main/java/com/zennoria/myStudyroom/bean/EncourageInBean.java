/*
 * Holds one nickname with a starcoin amount and the num and sumStarcoin totals as plain mutable
 * fields; the numbers default to 0, and nothing computes sumStarcoin from starcoin.
 */
package com.zennoria.myStudyroom.bean;

public class EncourageInBean {

    public String nickname;
    /**
     * A double, so sums over many entries can gather binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double starcoin;
    public int num;
    public double sumStarcoin;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getStarcoin() {
        return starcoin;
    }

    public void setStarcoin(double starcoin) {
        this.starcoin = starcoin;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getSumStarcoin() {
        return sumStarcoin;
    }

    public void setSumStarcoin(double sumStarcoin) {
        this.sumStarcoin = sumStarcoin;
    }
}

/*
 * Holds starcoin and ktxbalance as strings alongside a numeric minMoney, each with a plain getter
 * and setter.
 */
package com.zennoria.myStudyroom.bean;

public class StarcoinBalanceBean {
    public String starcoin;
    public String ktxbalance;
    /**
     * minMoney is a double while the two balances are strings, so comparing them needs a parse
     * first.
     */
    public double minMoney;

    public double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public String getStarcoin() {
        return starcoin;
    }

    public void setStarcoin(String starcoin) {
        this.starcoin = starcoin;
    }

    public String getKtxbalance() {
        return ktxbalance;
    }

    public void setKtxbalance(String ktxbalance) {
        this.ktxbalance = ktxbalance;
    }
}

/*
 * Holds three double balances, accountbalance, starcoin and taskbalance, each with a plain getter
 * and setter.
 */
package com.zennoria.myStudyroom.bean;

public class WalletBean {
    public double accountbalance;
    public double starcoin;
    public double taskbalance;

    public double getAccountbalance() {
        return accountbalance;
    }

    /**
     * Takes an int, which Java widens to double on assignment, so a balance set here is always
     * whole; for example, 12 is stored as 12.0.
     */
    public void setAccountbalance(int accountbalance) {
        this.accountbalance = accountbalance;
    }

    public double getStarcoin() {
        return starcoin;
    }

    public void setStarcoin(double starcoin) {
        this.starcoin = starcoin;
    }

    public double getTaskbalance() {
        return taskbalance;
    }

    public void setTaskbalance(double taskbalance) {
        this.taskbalance = taskbalance;
    }
}

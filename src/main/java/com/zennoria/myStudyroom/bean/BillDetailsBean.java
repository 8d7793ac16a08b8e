/*
 * Holds the details of one bill, with the same number, date, amount, balance, content and state
 * fields as BillBean plus a payment method code. The two classes share no base, so a field added
 * to one is not picked up by the other.
 */
package com.zennoria.myStudyroom.bean;

public class BillDetailsBean {
    public String bill_num;
    public String createtdate;
    /**
     * Amounts are doubles here as in BillBean, so equality checks on them need a tolerance or
     * rounding.
     */
    public double bill_sumofmoney;
    public double balance;
    public String bill_content;
    public int bill_state;
    /**
     * Starts at -1 instead of Java's default 0, so a value that was never set stays
     * distinguishable from the listed method codes.
     */
    public int payment_method = -1; //支付方式 ps：1：微信 2：支付宝 3：小程序

    public String getBill_num() {
        return bill_num;
    }

    public void setBill_num(String bill_num) {
        this.bill_num = bill_num;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public double getBill_sumofmoney() {
        return bill_sumofmoney;
    }

    public void setBill_sumofmoney(double bill_sumofmoney) {
        this.bill_sumofmoney = bill_sumofmoney;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getBill_content() {
        return bill_content;
    }

    public void setBill_content(String bill_content) {
        this.bill_content = bill_content;
    }

    public int getBill_state() {
        return bill_state;
    }

    public void setBill_state(int bill_state) {
        this.bill_state = bill_state;
    }

    public int getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(int payment_method) {
        this.payment_method = payment_method;
    }
}

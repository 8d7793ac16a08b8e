/*
 * Holds one bill row: number, creation date string, amount, content text, balance and an int
 * state. Money values are doubles, so for example 0.1 plus 0.2 gives 0.30000000000000004 rather
 * than 0.3, and amounts should be rounded before display or comparison.
 */
package com.zennoria.myStudyroom.bean;

public class BillBean {
    public String bill_num;
    public String createtdate;
    public double bill_sumofmoney;
    public String bill_content;
    public double balance;
    /**
     * bill_state reads 0 when never set; this class does not define what its values mean.
     */
    public int bill_state;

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

    public String getBill_content() {
        return bill_content;
    }

    public void setBill_content(String bill_content) {
        this.bill_content = bill_content;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getBill_state() {
        return bill_state;
    }

    public void setBill_state(int bill_state) {
        this.bill_state = bill_state;
    }
}

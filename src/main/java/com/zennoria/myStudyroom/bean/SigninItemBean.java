/*
 * Holds one sign-in entry: a double amount, a phone string and a creation date string, with plain
 * accessors and no validation.
 */
package com.zennoria.myStudyroom.bean;

public class SigninItemBean {
    public double sumofmoney;
    public String phone;
    public String createtdate;

    public double getSumofmoney() {
        return sumofmoney;
    }

    public void setSumofmoney(double sumofmoney) {
        this.sumofmoney = sumofmoney;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }
}

/*
 * Holds one item of a sign-in layout: a fieldType fixed at construction, an amount, a date string,
 * a phone string and a signed flag, all readable and writable through plain accessors.
 */
package com.zennoria.myStudyroom.bean;

public class SignLayoutBean {
    public int fieldType;
    public double sumofmoney;
    public String createtdate;
    public String phone;
    public boolean isSign;

    /**
     * This is the only constructor, and it sets fieldType alone. sumofmoney therefore starts at
     * 0.0, createtdate and phone at null, and isSign at false until their setters run.
     */
    public SignLayoutBean(int fieldType) {
        this.fieldType = fieldType;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public double getSumofmoney() {
        return sumofmoney;
    }

    public void setSumofmoney(double sumofmoney) {
        this.sumofmoney = sumofmoney;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}

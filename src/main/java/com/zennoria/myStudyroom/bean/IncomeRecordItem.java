/*
 * Holds one income or withdrawal row: text fields, two double amounts and two int codes. It
 * performs no computation or validation.
 */
package com.zennoria.myStudyroom.bean;

public class IncomeRecordItem {

    public String content;
    public String createtdate;
    public String nickname;
    public String rejectreason;
    /**
     * A double, so decimal amounts pick up binary rounding; for example, adding 0.1 and 0.2 gives
     * 0.30000000000000004, and that matters if totals are summed from rows.
     */
    public double starcoin;
    /**
     * An int code whose meaning is not defined in this class; it defaults to 0 when it is never
     * set.
     */
    public int state;
    public double sumofmoney;
    /**
     * Also an int code that defaults to 0, so an absent value and an explicit 0 look the same.
     */
    public int tixiantype;

    public String getContent() {
        return content;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRejectreason() {
        return rejectreason;
    }

    public double getStarcoin() {
        return starcoin;
    }

    public int getState() {
        return state;
    }

    public double getSumofmoney() {
        return sumofmoney;
    }

    public int getTixiantype() {
        return tixiantype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRejectreason(String rejectreason) {
        this.rejectreason = rejectreason;
    }

    public void setStarcoin(double starcoin) {
        this.starcoin = starcoin;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSumofmoney(double sumofmoney) {
        this.sumofmoney = sumofmoney;
    }

    public void setTixiantype(int tixiantype) {
        this.tixiantype = tixiantype;
    }
}

/*
 * Holds crea, dqcrea, kzbsc and accountbalance as four Strings; the first three match names used
 * in QuickBean. Values stay null until set, and nothing here parses accountbalance into a number.
 */
package com.zennoria.myStudyroom.bean;

public class SelectAddBean {

    public String crea;
    public String dqcrea;
    public String kzbsc;
    public String accountbalance;

    public String getAccountbalance() {
        return accountbalance;
    }

    public String getCrea() {
        return crea;
    }

    public String getDqcrea() {
        return dqcrea;
    }

    public String getKzbsc() {
        return kzbsc;
    }

    public void setAccountbalance(String accountbalance) {
        this.accountbalance = accountbalance;
    }

    public void setCrea(String crea) {
        this.crea = crea;
    }

    public void setDqcrea(String dqcrea) {
        this.dqcrea = dqcrea;
    }

    public void setKzbsc(String kzbsc) {
        this.kzbsc = kzbsc;
    }
}

/*
 * Pairs two summary values with a list of IncomeRecordItem rows. It is a plain holder, and the
 * list stays null until it is set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class IncomeRecordBean {

    /**
     * Both totals are Strings here, while IncomeRecordItem holds its starcoin as a double, so the
     * two need conversion before they can be compared.
     */
    public String moneyStarcoin;
    public String starcoin;
    public List<IncomeRecordItem> findForJdbc;

    public List<IncomeRecordItem> getFindForJdbc() {
        return findForJdbc;
    }

    public String getMoneyStarcoin() {
        return moneyStarcoin;
    }

    public String getStarcoin() {
        return starcoin;
    }

    public void setFindForJdbc(List<IncomeRecordItem> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }

    public void setMoneyStarcoin(String moneyStarcoin) {
        this.moneyStarcoin = moneyStarcoin;
    }

    public void setStarcoin(String starcoin) {
        this.starcoin = starcoin;
    }
}

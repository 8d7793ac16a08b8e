/*
 * Pairs the totals num and sumStarcoin with a findForJdbc list of EncourageInBean entries; the
 * totals are stored as given, so nothing keeps num equal to the list size or sumStarcoin equal to
 * the sum of its entries.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class EncourageInListBean {

    public int num;
    public double sumStarcoin;
    public List<EncourageInBean> findForJdbc;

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

    public List<EncourageInBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<EncourageInBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

/*
 * Wraps a list of BillBean rows in findForJdbc, which stays null until set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class BillListBean {
    public List<BillBean> findForJdbc;

    public List<BillBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<BillBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

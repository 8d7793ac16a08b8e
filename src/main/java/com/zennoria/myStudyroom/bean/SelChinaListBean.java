/*
 * Wraps a list of SelChinaBean entries in findForJdbc, which is null until set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class SelChinaListBean {
    public List<SelChinaBean>findForJdbc;

    public List<SelChinaBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<SelChinaBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

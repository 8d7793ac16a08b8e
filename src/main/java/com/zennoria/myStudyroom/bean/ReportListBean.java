/*
 * Wraps a list of ReportBean entries in findForJdbc, which is null until set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class ReportListBean {
    public List<ReportBean>findForJdbc;

    public List<ReportBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<ReportBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

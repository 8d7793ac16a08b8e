/*
 * Carries two independent lists, FreeStudyGroupBean entries in findForJdbc and
 * FreeStudyContentBean entries in findForJdbc2; nothing links their lengths or order.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class FreeStudyGroupListBean {

    public List<FreeStudyGroupBean> findForJdbc;
    public List<FreeStudyContentBean> findForJdbc2;

    public List<FreeStudyGroupBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<FreeStudyGroupBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }

    public List<FreeStudyContentBean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public void setFindForJdbc2(List<FreeStudyContentBean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }
}

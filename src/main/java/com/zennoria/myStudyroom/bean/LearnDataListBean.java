/*
 * Wraps a list of LearnDataBean entries, which stays null until set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class LearnDataListBean {

    public List<LearnDataBean> findForJdbc;

    public List<LearnDataBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<LearnDataBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

/*
 * Wraps a list of ClockSquareBean posts in findForJdbc, which stays null until set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class ClockSquareListBean {

    public List<ClockSquareBean> findForJdbc;

    public List<ClockSquareBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<ClockSquareBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

/*
 * Pairs a count string with a list of MainMessageBean entries. The count is stored separately and
 * is not computed from the list.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class MainMessageListBean {

    /**
     * A String, independent of findForJdbc's size, so the two can disagree.
     */
    public String num;
    public List<MainMessageBean> findForJdbc;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<MainMessageBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<MainMessageBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }


}

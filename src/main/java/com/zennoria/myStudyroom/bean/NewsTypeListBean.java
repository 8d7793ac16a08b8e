/*
 * Wraps a list of NewsTypeBean categories together with a total given as a String.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class NewsTypeListBean {

    /**
     * A String and not derived from findForJdbc, so it may not match the list's size.
     */
    public String totalnum;
    public List<NewsTypeBean> findForJdbc;

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public List<NewsTypeBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<NewsTypeBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }


}

/*
 * Pairs a xiuxiCount string with a findForJdbc2 list of FreeSeatBean entries; the count is stored
 * as text and is not derived from the list.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class FreeSeatListBean {

    public String xiuxiCount;
    public List<FreeSeatBean> findForJdbc2;

    public String getXiuxiCount() {
        return xiuxiCount;
    }

    public void setXiuxiCount(String xiuxiCount) {
        this.xiuxiCount = xiuxiCount;
    }

    public List<FreeSeatBean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public void setFindForJdbc2(List<FreeSeatBean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }
}

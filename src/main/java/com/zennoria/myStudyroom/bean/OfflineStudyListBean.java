/*
 * Wraps a list of OfflineStudyBean entries under the single field findForJdbc, which is null until
 * set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class OfflineStudyListBean {
    public List<OfflineStudyBean>findForJdbc;

    public List<OfflineStudyBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<OfflineStudyBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

/*
 * Holds one list of ServiceCenterBean records in the findForJdbc field, with a plain getter and
 * setter.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class ServiceCenterListBean {
    public List<ServiceCenterBean> findForJdbc;

    public List<ServiceCenterBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<ServiceCenterBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

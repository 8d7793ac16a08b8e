/*
 * Wraps a list of BindingStateBean records; the field is named findForJdbcs while its getter and
 * setter drop the trailing s.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class BindingStateListBean {

    public List<BindingStateBean> findForJdbcs;

    public List<BindingStateBean> getFindForJdbc() {
        return findForJdbcs;
    }

    public void setFindForJdbc(List<BindingStateBean> findForJdbcs) {
        this.findForJdbcs = findForJdbcs;
    }


}

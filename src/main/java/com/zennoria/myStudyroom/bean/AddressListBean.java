/*
 * Wraps a list of AddressBean nodes in the findForJdbc field, which stays null until set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class AddressListBean {
    public List<AddressBean> findForJdbc;

    public List<AddressBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<AddressBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

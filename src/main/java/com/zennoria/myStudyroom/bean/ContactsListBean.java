/*
 * Pairs two lists, ContactsBean entries in findForJdbc2 and SelfStudyBean entries in list, each
 * reachable through its public field or its getter and null until set.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class ContactsListBean {
    public List<ContactsBean> findForJdbc2;
    public List<SelfStudyBean> list;

    public List<ContactsBean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public List<SelfStudyBean> getList() {
        return list;
    }

    public void setFindForJdbc2(List<ContactsBean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }

    public void setList(List<SelfStudyBean> list) {
        this.list = list;
    }
}

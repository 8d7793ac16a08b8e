/*
 * Pairs a balance in accountbalan with a findForJdbc list of GiftItemBean entries, each of which
 * carries its own isSelect flag.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class GiftDialogBean {

    /**
     * A double defaulting to 0.0, whereas DeputyBean keeps accountbalance as a String.
     */
    public double accountbalan;
    public List<GiftItemBean> findForJdbc;

    public double getAccountbalan() {
        return accountbalan;
    }

    public void setAccountbalan(double accountbalan) {
        this.accountbalan = accountbalan;
    }

    public List<GiftItemBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<GiftItemBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }
}

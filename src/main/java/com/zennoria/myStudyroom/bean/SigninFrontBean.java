/*
 * Groups the sign-in screen's data in one object: a count, a list of SigninItemBean entries, a
 * list of SigninTopTip texts, and several state and balance values kept as strings. Getters and
 * setters pass values through unchanged, and nothing is derived or checked.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class SigninFrontBean {
    public int signinNum;
    /**
     * Both lists stay null until set. Callers must check for null before iterating, and the
     * setters keep the caller's list reference rather than a copy.
     */
    public List<SigninItemBean> signinMoney;
    public String sharestate;
    public List<SigninTopTip> findForJdbc2;
    public String remindState;
    public String signinState;
    /**
     * The balance is kept as a String, unlike the double amounts in SigninItemBean, so any
     * arithmetic on it needs parsing first.
     */
    public String accountbalance;

    public int getSigninNum() {
        return signinNum;
    }

    public void setSigninNum(int signinNum) {
        this.signinNum = signinNum;
    }

    public List<SigninItemBean> getSigninMoney() {
        return signinMoney;
    }

    public void setSigninMoney(List<SigninItemBean> signinMoney) {
        this.signinMoney = signinMoney;
    }

    public String getSharestate() {
        return sharestate;
    }

    public void setSharestate(String sharestate) {
        this.sharestate = sharestate;
    }

    public List<SigninTopTip> getFindForJdbc2() {
        return findForJdbc2;
    }

    public void setFindForJdbc2(List<SigninTopTip> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }

    public String getRemindState() {
        return remindState;
    }

    public void setRemindState(String remindState) {
        this.remindState = remindState;
    }

    public String getSigninState() {
        return signinState;
    }

    public void setSigninState(String signinState) {
        this.signinState = signinState;
    }

    public String getAccountbalance() {
        return accountbalance;
    }

    public void setAccountbalance(String accountbalance) {
        this.accountbalance = accountbalance;
    }
}

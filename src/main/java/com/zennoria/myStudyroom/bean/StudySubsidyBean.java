/*
 * Groups a list of StudySubsidyItemBean entries with four summary values: lianxuqitxxbt, lxcs and
 * dttime_length as strings, and timeMinute as an int. Accessors pass values through with no
 * checks.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class StudySubsidyBean {
    /**
     * Stays null until set, and the setter stores the caller's list reference rather than a copy.
     */
    public List<StudySubsidyItemBean> findForJdbc2;
    public String lianxuqitxxbt;
    /**
     * The only numeric summary field; it defaults to 0 until set.
     */
    public int timeMinute;
    public String lxcs;
    public String dttime_length;

    public List<StudySubsidyItemBean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public void setFindForJdbc2(List<StudySubsidyItemBean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }

    public String getLianxuqitxxbt() {
        return lianxuqitxxbt;
    }

    public void setLianxuqitxxbt(String lianxuqitxxbt) {
        this.lianxuqitxxbt = lianxuqitxxbt;
    }

    public String getLxcs() {
        return lxcs;
    }

    public void setLxcs(String lxcs) {
        this.lxcs = lxcs;
    }

    public int getTimeMinute() {
        return timeMinute;
    }

    public void setTimeMinute(int timeMinute) {
        this.timeMinute = timeMinute;
    }

    public String getDttime_length() {
        return dttime_length;
    }

    public void setDttime_length(String dttime_length) {
        this.dttime_length = dttime_length;
    }

}

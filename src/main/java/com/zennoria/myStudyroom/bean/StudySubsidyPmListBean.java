/*
 * Holds two separate lists of StudySubsidyPmBean rows, findForJdbc and findForJdbc1, each with its
 * own getter and setter.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class StudySubsidyPmListBean {

    /**
     * Both lists stay null until set, and the setters store the caller's list reference.
     */
    public List<StudySubsidyPmBean> findForJdbc;
    public List<StudySubsidyPmBean> findForJdbc1;

    public List<StudySubsidyPmBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<StudySubsidyPmBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }

    public List<StudySubsidyPmBean> getFindForJdbc1() {
        return findForJdbc1;
    }

    public void setFindForJdbc1(List<StudySubsidyPmBean> findForJdbc1) {
        this.findForJdbc1 = findForJdbc1;
    }
}

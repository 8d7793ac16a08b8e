/*
 * Groups a studynum value with a findForJdbc list of FreeStudyContentBean entries and a roomList
 * of FreeGroupItemBean rooms; both lists stay null until a setter or a direct field write fills
 * them.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class FreeGroupDetailsBean {

    /**
     * Text here, although FreeStudyGroupBean keeps studynum as an int.
     */
    public String studynum;
    public List<FreeStudyContentBean> findForJdbc;
    public List<FreeGroupItemBean> roomList;

    public String getStudynum() {
        return studynum;
    }

    public void setStudynum(String studynum) {
        this.studynum = studynum;
    }

    public List<FreeStudyContentBean> getFindForJdbc() {
        return findForJdbc;
    }

    public void setFindForJdbc(List<FreeStudyContentBean> findForJdbc) {
        this.findForJdbc = findForJdbc;
    }

    public List<FreeGroupItemBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<FreeGroupItemBean> roomList) {
        this.roomList = roomList;
    }
}

/*
 * Describes one room by code, name, id and two counts, and nests its members as FreeGroupUserBean
 * entries in userList.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class FreeGroupItemBean {

    public String roomcode;
    public String roomname;
    /**
     * No check ties actualnum to totalnum or to userList.size(), so a room set to actualnum 5 and
     * totalnum 4 is stored exactly as given.
     */
    public int actualnum;
    public String id;
    public int totalnum;
    /**
     * Null until set, so a room with no list must be handled apart from one with an empty list.
     */
    public List<FreeGroupUserBean> userList;

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public int getActualnum() {
        return actualnum;
    }

    public void setActualnum(int actualnum) {
        this.actualnum = actualnum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public List<FreeGroupUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<FreeGroupUserBean> userList) {
        this.userList = userList;
    }
}

/*
 * Flattens one seat into a single mutable record: seat code, name and id, room name, studyroomId
 * and counts, the person fields nickname, phone, sex and headurl, and a state code. Every field is
 * public with a getter and setter. The int fields default to 0 and the strings to null.
 */
package com.zennoria.myStudyroom.bean;

public class FreeSeatBean {

    public String roomname;
    public String seatcode;
    /**
     * Plain text; nothing here parses it or checks its format.
     */
    public String createtdate;
    public String studyroomId;
    public String seatname;
    public String nickname;
    /**
     * Repeated on every seat, and nothing here keeps actualnum and totalnum equal across seats
     * that share a studyroomId.
     */
    public int actualnum;
    public String phone;
    public int totalnum;
    /**
     * Defaults to 0, as in FreeGroupUserBean, so an unset value cannot be told apart from a value
     * set to 0.
     */
    public int sex;
    public String seatId;
    public String headurl;
    /**
     * Defaults to 0 on a new instance, so a bean on which setState was never called reads as the 0
     * state.
     */
    public int state;  //0 1

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public String getStudyroomId() {
        return studyroomId;
    }

    public void setStudyroomId(String studyroomId) {
        this.studyroomId = studyroomId;
    }

    public String getSeatname() {
        return seatname;
    }

    public void setSeatname(String seatname) {
        this.seatname = seatname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getActualnum() {
        return actualnum;
    }

    public void setActualnum(int actualnum) {
        this.actualnum = actualnum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

/*
 * Holds one post in a shared check-in feed: author details, time, phone, content, images, mood
 * text, a like count and two state strings. Fields are filled through getters and setters, and the
 * no-argument setDianzannum adds one to the like count in place without touching any other field.
 */
package com.zennoria.myStudyroom.bean;

public class ClockSquareBean {

    public String id;
    public String headurl; //头像
    /**
     * Stored as an int, unlike the String sex in ClockPageBean, so values moved between the two
     * need converting.
     */
    public int sex; //0：男 1：女
    public String nickname; //昵称
    public String createtdate; //时间
    public String phone; //手机号
    public int dianzannum; //点赞的数量
    public String clockcontent;//打卡内容
    public String clockurl; //打卡图片
    public String subtalk; //心情
    /**
     * clockurls is a separate String from clockurl; neither is split, checked or derived from the
     * other here.
     */
    public String clockurls; //图片地址
    /**
     * dianzanState and state are Strings, not booleans or ints, so any check on them must compare
     * text and handle null.
     */
    public String dianzanState;
    public String state;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getDianzannum() {
        return dianzannum;
    }

    public void setDianzannum(int dianzannum) {
        this.dianzannum = dianzannum;
    }

    public String getClockcontent() {
        return clockcontent;
    }

    public void setClockcontent(String clockcontent) {
        this.clockcontent = clockcontent;
    }

    public String getClockurl() {
        return clockurl;
    }

    public void setClockurl(String clockurl) {
        this.clockurl = clockurl;
    }

    public String getSubtalk() {
        return subtalk;
    }

    public void setSubtalk(String subtalk) {
        this.subtalk = subtalk;
    }

    public String getClockurls() {
        return clockurls;
    }

    public void setClockurls(String clockurls) {
        this.clockurls = clockurls;
    }

    public String getDianzanState() {
        return dianzanState;
    }

    public void setDianzanState(String dianzanState) {
        this.dianzanState = dianzanState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Overload of the one-argument setter that takes no value and adds 1 to the current count, so
     * 5 becomes 6; calling it twice for one like counts it twice, and at Integer.MAX_VALUE the int
     * wraps to Integer.MIN_VALUE.
     */
    public void setDianzannum() {
        this.dianzannum += 1;
    }
}

/*
 * Holds one user's profile and related values as public fields: account and contact strings,
 * nickname, sex, head image url, news fields, study fields and counts. Every field has a plain
 * getter and setter that store or return the value unchanged, with no validation or formatting.
 */
package com.zennoria.myStudyroom.bean;

public class UserDetailsBean {
    /**
     * Public like every field here, so it can be read or changed directly as well as through
     * getPassword and setPassword.
     */
    public String password;
    public String groupID;
    public String phone;
    /**
     * sex is stored as an int, the same type StudySubsidyPmBean uses for its sex field.
     */
    public int sex;
    public String nickname;
    public String address;
    public String crea;
    public String yxx;
    public String headurl;
    public String newstype;
    public String newsstate;
    public String newscontent;
    public String xxsc;
    public String createtdate;
    public String opentype;
    /**
     * num and sex are the only ints; every other field, including dianzannum, is a String.
     */
    public int num;
    public String studystage_name;
    public String studytimesurface;
    public String xueb;
    public String studytarget;
    /**
     * dianzannum is a String here but an int in ShortVideoBean, so counts moved between the two
     * need parsing one way and formatting the other.
     */
    public String dianzannum;

    /**
     * The accessors for the four study fields come first, before those for the fields declared
     * earlier. This order has no effect on behavior.
     */
    public String getStudystage_name() {
        return studystage_name;
    }

    public void setStudystage_name(String studystage_name) {
        this.studystage_name = studystage_name;
    }

    public String getStudytimesurface() {
        return studytimesurface;
    }

    public void setStudytimesurface(String studytimesurface) {
        this.studytimesurface = studytimesurface;
    }

    public String getXueb() {
        return xueb;
    }

    public void setXueb(String xueb) {
        this.xueb = xueb;
    }

    public String getStudytarget() {
        return studytarget;
    }

    public void setStudytarget(String studytarget) {
        this.studytarget = studytarget;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCrea() {
        return crea;
    }

    public void setCrea(String crea) {
        this.crea = crea;
    }

    public String getYxx() {
        return yxx;
    }

    public void setYxx(String yxx) {
        this.yxx = yxx;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getNewsstate() {
        return newsstate;
    }

    public void setNewsstate(String newsstate) {
        this.newsstate = newsstate;
    }

    public String getNewscontent() {
        return newscontent;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }

    public String getXxsc() {
        return xxsc;
    }

    public void setXxsc(String xxsc) {
        this.xxsc = xxsc;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDianzannum() {
        return dianzannum;
    }

    public void setDianzannum(String dianzannum) {
        this.dianzannum = dianzannum;
    }
}

/*
 * Carries one study group record: who started it, its theme, member counts, status codes and group
 * identifiers. Most status values are Strings holding codes such as "0" and "1", so comparisons
 * must use string equality rather than integer checks. Only vacancynum, currentnum and totalnum
 * are ints. The class is Serializable so a whole instance can be passed or stored as one object,
 * and toString gives a readable dump for logs.
 */
package com.zennoria.myStudyroom.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class QuickBean implements Serializable {

    public  String phone;//发起人电话
    public  String password;//密码
    public  String studygroup_theme;//群主题
    public  String videourl;//封面
    /**
     * The int counts default to 0 when never set, which cannot be told apart from a real count of
     * 0.
     */
    public  int vacancynum;
    public  String yxx;//是否有效学习，0无效，1有效
    public  String opentype;//群类型，0陌生人,1邀请好友，2同窗
    /**
     * id, imGroup, stID and stGroupId are four separate String fields. Nothing here links or
     * converts one to another, so each must be set on its own.
     */
    public  String id;//群ID
    public  String imGroup;//群标识
    public int currentnum;//当前人数
    public  String crea;//创建规则
    public  String dqcrea;//是否嘉宾，0否，1是
    public  String kzbsc;//控制报时，0不控制，1控制
    public  String xxsc;//设置学习时长
    public  String nickname;//昵称
    public  String stID;
    public  String headurl;//头像
    public  String studygroup_type;//群类型,0快速组群，1定时组群，2房间群
    public  String start_time;//开始时间
    public  String studycontent;//学习内容
    public int totalnum;//总人数

    /**
     * stGroupId is declared apart from the others but behaves like them: it is public, null until
     * set, and serialized with the rest.
     */
    public String stGroupId;

    public String getStGroupId() {
        return stGroupId;
    }

    public void setStGroupId(String stGroupId) {
        this.stGroupId = stGroupId;
    }

    public String getCrea() {
        return crea;
    }

    public int getCurrentnum() {
        return currentnum;
    }

    public String getDqcrea() {
        return dqcrea;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getId() {
        return id;
    }

    public String getImGroup() {
        return imGroup;
    }

    public String getKzbsc() {
        return kzbsc;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getStID() {
        return stID;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStudycontent() {
        return studycontent;
    }

    public String getStudygroup_theme() {
        return studygroup_theme;
    }

    public String getStudygroup_type() {
        return studygroup_type;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public int getVacancynum() {
        return vacancynum;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getXxsc() {
        return xxsc;
    }

    public String getYxx() {
        return yxx;
    }

    public void setCrea(String crea) {
        this.crea = crea;
    }

    public void setCurrentnum(int currentnum) {
        this.currentnum = currentnum;
    }

    public void setDqcrea(String dqcrea) {
        this.dqcrea = dqcrea;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImGroup(String imGroup) {
        this.imGroup = imGroup;
    }

    public void setKzbsc(String kzbsc) {
        this.kzbsc = kzbsc;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStudycontent(String studycontent) {
        this.studycontent = studycontent;
    }

    public void setStudygroup_theme(String studygroup_theme) {
        this.studygroup_theme = studygroup_theme;
    }

    public void setStudygroup_type(String studygroup_type) {
        this.studygroup_type = studygroup_type;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public void setVacancynum(int vacancynum) {
        this.vacancynum = vacancynum;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setXxsc(String xxsc) {
        this.xxsc = xxsc;
    }

    public void setYxx(String yxx) {
        this.yxx = yxx;
    }

    @Override
    public String toString() {
        // Prints 14 of the 22 fields. password, videourl, opentype, stID, studygroup_type,
        // start_time, studycontent and totalnum do not appear, so a field that must show in logs
        // has to be added here. A null String prints as 'null' inside the quotes.
        return "QuickBean{" +
                "phone='" + phone + '\'' +
                ", studygroup_theme='" + studygroup_theme + '\'' +
                ", vacancynum=" + vacancynum +
                ", yxx='" + yxx + '\'' +
                ", id='" + id + '\'' +
                ", imGroup='" + imGroup + '\'' +
                ", currentnum=" + currentnum +
                ", crea='" + crea + '\'' +
                ", stGroupId='" + stGroupId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headurl='" + headurl + '\'' +
                ", xxsc='" + xxsc + '\'' +
                ", kzbsc='" + kzbsc + '\'' +
                ", dqcrea='" + dqcrea + '\'' +
                '}';
    }
}

/*
 * Mutable, serializable room record made mostly of string fields, plus the double kzbsc and the
 * int totalnum. Each field is public and also has a getter/setter pair, and nothing here validates
 * or derives a value. A toString renders a subset of the fields.
 */
package com.zennoria.myStudyroom.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and streams written before the change will not read
 * back.
 */
public class CreatRoomBean implements Serializable {

    public String crea;
    public String stGroupId;
    public String imGroup;
    public String phone;
    public String creat3tId;
    public String dqcrea;
    /**
     * A primitive double, so an unset value reads as 0.0 rather than null, while DeputyBean keeps
     * the same name as a nullable Long.
     */
    public double kzbsc;//星币兑换比例
    public String cjstate;
    public String studygroup_theme;
    public String studycontent;
    public String id;            //分享自习室 ID
    public String whiteList;     //分享自习室 白名单加密手机号
    /**
     * An int here but a String in DeputyBean, so copying between the two needs Integer.parseInt or
     * String.valueOf.
     */
    public int totalnum;         //房间总人数

    public String getCrea() {
        return crea;
    }

    public void setCrea(String crea) {
        this.crea = crea;
    }

    public String getStGroupId() {
        return stGroupId;
    }

    public void setStGroupId(String stGroupId) {
        this.stGroupId = stGroupId;
    }

    public String getImGroup() {
        return imGroup;
    }

    public void setImGroup(String imGroup) {
        this.imGroup = imGroup;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreat3tId() {
        return creat3tId;
    }

    public void setCreat3tId(String creat3tId) {
        this.creat3tId = creat3tId;
    }

    public String getDqcrea() {
        return dqcrea;
    }

    public void setDqcrea(String dqcrea) {
        this.dqcrea = dqcrea;
    }

    public double getKzbsc() {
        return kzbsc;
    }

    public void setKzbsc(double kzbsc) {
        this.kzbsc = kzbsc;
    }

    public String getCjstate() {
        return cjstate;
    }

    public void setCjstate(String cjstate) {
        this.cjstate = cjstate;
    }

    public String getStudygroup_theme() {
        return studygroup_theme;
    }

    public void setStudygroup_theme(String studygroup_theme) {
        this.studygroup_theme = studygroup_theme;
    }

    public String getStudycontent() {
        return studycontent;
    }

    public void setStudycontent(String studycontent) {
        this.studycontent = studycontent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(String whiteList) {
        this.whiteList = whiteList;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    /**
     * Prints ten fields in declaration order and leaves out studycontent, whiteList and totalnum;
     * string values are quoted, so an unset crea prints crea='null', while kzbsc is unquoted, so
     * 0.5 prints kzbsc=0.5.
     */
    @Override
    public String toString() {
        return "CreatRoomBean{" +
                "crea='" + crea + '\'' +
                ", stGroupId='" + stGroupId + '\'' +
                ", imGroup='" + imGroup + '\'' +
                ", phone='" + phone + '\'' +
                ", creat3tId='" + creat3tId + '\'' +
                ", dqcrea='" + dqcrea + '\'' +
                ", kzbsc=" + kzbsc +
                ", cjstate='" + cjstate + '\'' +
                ", studygroup_theme='" + studygroup_theme + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}

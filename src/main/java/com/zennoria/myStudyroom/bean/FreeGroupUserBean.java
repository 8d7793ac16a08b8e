/*
 * Holds one member's headurl, id, phone, sex code and studycontent, plus a studyroom_id string,
 * all as public mutable fields.
 */
package com.zennoria.myStudyroom.bean;

public class FreeGroupUserBean {

    public String headurl;
    public String id;
    public String studycontent;
    /**
     * The same String type as FreeGroupItemBean.id.
     */
    public String studyroom_id;
    public String phone;
    /**
     * A primitive int, so an unset sex reads as 0 and cannot be told apart from a value set to 0.
     */
    public int sex;

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudycontent() {
        return studycontent;
    }

    public void setStudycontent(String studycontent) {
        this.studycontent = studycontent;
    }

    public String getStudyroom_id() {
        return studyroom_id;
    }

    public void setStudyroom_id(String studyroom_id) {
        this.studyroom_id = studyroom_id;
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
}

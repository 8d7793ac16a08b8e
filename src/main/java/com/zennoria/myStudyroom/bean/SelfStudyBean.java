/*
 * Holds one participant entry of a study room: a head image, a nickname, three distinct ids, a
 * type code and two int status flags.
 */
package com.zennoria.myStudyroom.bean;

public class SelfStudyBean {

    public String headurl;
    public String nickname;
    /**
     * id, studyroom_id and studygroup_id are separate Strings; nothing here links one to another.
     */
    public String id;//studyroom_log ID
    public String studyroom_id;//studyroom 主键
    public String studygroup_id;//自习室ID
    /**
     * opentype and state default to 0 when unset, which equals their first listed code. An unset
     * value therefore reads as not started and not excluded.
     */
    public int opentype;//0未开始，1已开始
    public String typecode;//自习室类型编号
    public int state;//是否排除列表，0否，1是

    public String getHeadurl() {
        return headurl;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOpentype() {
        return opentype;
    }

    public int getState() {
        return state;
    }

    public String getStudygroup_id() {
        return studygroup_id;
    }

    public String getStudyroom_id() {
        return studyroom_id;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpentype(int opentype) {
        this.opentype = opentype;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStudygroup_id(String studygroup_id) {
        this.studygroup_id = studygroup_id;
    }

    public void setStudyroom_id(String studyroom_id) {
        this.studyroom_id = studyroom_id;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }
}

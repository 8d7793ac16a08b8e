/*
 * Flat, mutable room record in which almost every field is a String, including counts and status
 * codes, with kzbsc as a nullable Long. Each field is public and also has a getter/setter pair.
 * Nothing is validated or derived, and every field starts null.
 */
package com.zennoria.myStudyroom.bean;

public class DeputyBean {

    /**
     * Kept as a String, unlike the double accountbalan in GiftDialogBean, so any arithmetic needs
     * a parse first.
     */
    public String accountbalance;   //剩余牛顿数
    public String crea;
    public String stGroupId;
    public String imGroup;
    /**
     * Stored as text, so a check against the codes must use the string values; an unset state is
     * null and matches neither code.
     */
    public String state;           //房间状态(正在学习(0)，空闲(1))
    public String phone;
    /**
     * Plain text; nothing here parses it or checks its format.
     */
    public String start_time;
    public String dqcrea;
    /**
     * A boxed Long, so it may be null, and unboxing the result of getKzbsc() into a long or double
     * then throws NullPointerException; CreatRoomBean holds the same name as a primitive double.
     */
    public Long kzbsc;         //星币兑换比例
    public String studycontent;  //自习内容
    public String studygroup_theme;  //自习小组名称
    public String studygroup_type;   //房间类型(分享自习室(3))
    /**
     * Text here, but an int in CreatRoomBean and FreeGroupItemBean.
     */
    public String totalnum; //房间总人数
    public String videourl; // 房间视频url
    public String whiteList; //分享自习室 白名单加密手机号
    public String id;

    /**
     * A String, unlike the long stId in GroupMemberBean.GlyBean, so leading zeros and non-digit
     * characters survive here but would be lost in a long.
     */
    public String stID; //分享自习室 主持人身份证号码
    public String getAccountbalance() {
        return accountbalance;
    }

    public void setAccountbalance(String accountbalance) {
        this.accountbalance = accountbalance;
    }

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDqcrea() {
        return dqcrea;
    }

    public void setDqcrea(String dqcrea) {
        this.dqcrea = dqcrea;
    }

    public Long getKzbsc() {
        return kzbsc;
    }

    public void setKzbsc(Long kzbsc) {
        this.kzbsc = kzbsc;
    }

    public String getStudycontent() {
        return studycontent;
    }

    public void setStudycontent(String studycontent) {
        this.studycontent = studycontent;
    }

    public String getStudygroup_theme() {
        return studygroup_theme;
    }

    public void setStudygroup_theme(String studygroup_theme) {
        this.studygroup_theme = studygroup_theme;
    }

    public String getStudygroup_type() {
        return studygroup_type;
    }

    public void setStudygroup_type(String studygroup_type) {
        this.studygroup_type = studygroup_type;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(String whiteList) {
        this.whiteList = whiteList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStID() {
        return stID;
    }

    public void setStID(String stID) {
        this.stID = stID;
    }
}

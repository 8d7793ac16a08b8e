/*
 * Holds two lists of study-group rows, findForJdbc2 and findForJdbc3, which use the same nested
 * FindForJdbc2Bean element type. Data enters either through the setters or by writing the public
 * fields directly. The getters return the stored list reference itself, so a caller that changes
 * the returned list also changes what the bean holds. No field is validated, converted or computed
 * here.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class HomeBean {

    /**
     * Null until a setter or a direct assignment fills it; callers iterating it should check for
     * null first.
     */
    public List<FindForJdbc2Bean> findForJdbc2;
    /**
     * Has the same element type as findForJdbc2, so one row-handling routine can process either
     * list.
     */
    public List<FindForJdbc2Bean> findForJdbc3;

    public List<FindForJdbc2Bean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public void setFindForJdbc2(List<FindForJdbc2Bean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }

    public List<FindForJdbc2Bean> getFindForJdbc3() {
        return findForJdbc3;
    }

    public void setFindForJdbc3(List<FindForJdbc2Bean> findForJdbc3) {
        this.findForJdbc3 = findForJdbc3;
    }

    /**
     * Declared static, so rows can be created on their own without an enclosing HomeBean instance.
     */
    public static class FindForJdbc2Bean {

        public String crea;
        public String headurl;
        public String id;
        public String imGroup;
        public String nickname;
        public String opentype;
        /**
         * Stored and returned as given, with no transformation in either direction.
         */
        public String password;
        public String phone;
        public String stGroupId;
        public String stID;
        /**
         * Kept as a String; nothing in this class parses it or checks its format.
         */
        public String start_time;
        public String studycontent;
        public String studygroup_theme;
        public String studygroup_type;
        /**
         * Primitive int, so a row whose value was never set reads as 0 and cannot be told apart
         * from a real zero.
         */
        public int totalnum;
        /**
         * Also defaults to 0; no rule here keeps it at or below totalnum.
         */
        public int vacancynum;
        public String videourl;
        public String xxsc;
        public String yxx;

        public String getCrea() {
            return crea;
        }

        public void setCrea(String crea) {
            this.crea = crea;
        }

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

        public String getImGroup() {
            return imGroup;
        }

        public void setImGroup(String imGroup) {
            this.imGroup = imGroup;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOpentype() {
            return opentype;
        }

        public void setOpentype(String opentype) {
            this.opentype = opentype;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStGroupId() {
            return stGroupId;
        }

        public void setStGroupId(String stGroupId) {
            this.stGroupId = stGroupId;
        }

        public String getStID() {
            return stID;
        }

        public void setStID(String stID) {
            this.stID = stID;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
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

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public int getVacancynum() {
            return vacancynum;
        }

        public void setVacancynum(int vacancynum) {
            this.vacancynum = vacancynum;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getXxsc() {
            return xxsc;
        }

        public void setXxsc(String xxsc) {
            this.xxsc = xxsc;
        }

        public String getYxx() {
            return yxx;
        }

        public void setYxx(String yxx) {
            this.yxx = yxx;
        }
    }
}

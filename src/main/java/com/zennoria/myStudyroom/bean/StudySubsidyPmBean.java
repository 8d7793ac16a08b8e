/*
 * Holds one entry with profile fields (nickname, headurl, phone, sex) and with pm, amounts, counts
 * and two forms of study duration. Each field has a plain getter and setter that do no conversion.
 */
package com.zennoria.myStudyroom.bean;

public class StudySubsidyPmBean {
    public String nickname;
    public String headurl;
    /**
     * pm is a double, so a whole value such as 3 is held and printed as 3.0.
     */
    public double pm;
    public String createtdate;
    public int study_num;
    public String phone;
    public int sex;
    /**
     * bill_sumofmoney is a double here, while StudySubsidyItemBean stores the field of the same
     * name as an int, so copying from there widens and copying back would need a cast.
     */
    public double bill_sumofmoney;
    public int niudun;
    /**
     * study_duration (int) and studyDuration (String) are separate fields, and setting one never
     * updates the other.
     */
    public int study_duration;
    public String studyDuration;

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public double getPm() {
        return pm;
    }

    public void setPm(double pm) {
        this.pm = pm;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public int getStudy_num() {
        return study_num;
    }

    public void setStudy_num(int study_num) {
        this.study_num = study_num;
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

    public double getBill_sumofmoney() {
        return bill_sumofmoney;
    }

    public void setBill_sumofmoney(double bill_sumofmoney) {
        this.bill_sumofmoney = bill_sumofmoney;
    }

    public int getNiudun() {
        return niudun;
    }

    public void setNiudun(int niudun) {
        this.niudun = niudun;
    }

    public int getStudy_duration() {
        return study_duration;
    }

    public void setStudy_duration(int study_duration) {
        this.study_duration = study_duration;
    }

    public String getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(String studyDuration) {
        this.studyDuration = studyDuration;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}

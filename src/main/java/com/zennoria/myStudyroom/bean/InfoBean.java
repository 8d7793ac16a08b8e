/*
 * Carries a user's profile and study figures as a Parcelable, so Android components can pass it
 * across. The Parcel constructor and writeToParcel go through the same seventeen fields in
 * declaration order. niudun uses readDouble/writeDouble, loginstate, days and sexState use
 * readInt/writeInt, and every other field uses readString/writeString. A no-argument constructor
 * also exists, for building an instance and filling it with setters.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoBean implements Parcelable {

    /**
     * Fields are parcelled in the order they are declared here; keep new fields in step with both
     * the Parcel constructor and writeToParcel.
     */
    public String studytimesurface;
    public String dianzannum;
    /**
     * The only double field; it sits third in the parcel order.
     */
    public double niudun;
    public String username;
    public String nickname;
    /**
     * sex (a String) and sexState (an int) are separate fields, and nothing here keeps them
     * consistent.
     */
    public String sex;
    public String address;
    public String studystage_code;
    public String studystage_name;
    public String studytarget;
    public String invitecode;
    public String learningpartner_num;
    public String study_duration;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int loginstate;
    public String headurl;
    public int days;
    public int sexState;

    public String getStudytimesurface() {
        return studytimesurface;
    }

    public String getDianzannum() {
        return dianzannum;
    }

    public double getNiudun() {
        return niudun;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getStudystage_code() {
        return studystage_code;
    }

    public String getStudystage_name() {
        return studystage_name;
    }

    public String getStudytarget() {
        return studytarget;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public String getLearningpartner_num() {
        return learningpartner_num;
    }

    public String getStudy_duration() {
        return study_duration;
    }

    public int getLoginstate() {
        return loginstate;
    }

    public String getHeadurl() {
        return headurl;
    }

    public int getDays() {
        return days;
    }

    public int getSexState() {
        return sexState;
    }

    public void setStudytimesurface(String studytimesurface) {
        this.studytimesurface = studytimesurface;
    }

    public void setDianzannum(String dianzannum) {
        this.dianzannum = dianzannum;
    }

    public void setNiudun(double niudun) {
        this.niudun = niudun;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStudystage_code(String studystage_code) {
        this.studystage_code = studystage_code;
    }

    public void setStudystage_name(String studystage_name) {
        this.studystage_name = studystage_name;
    }

    public void setStudytarget(String studytarget) {
        this.studytarget = studytarget;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setLearningpartner_num(String learningpartner_num) {
        this.learningpartner_num = learningpartner_num;
    }

    public void setStudy_duration(String study_duration) {
        this.study_duration = study_duration;
    }

    public void setLoginstate(int loginstate) {
        this.loginstate = loginstate;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setSexState(int sexState) {
        this.sexState = sexState;
    }

    /**
     * Must be written out explicitly because declaring the Parcel constructor removes Java's
     * implicit default constructor.
     */
    public InfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each read must match the type and position of the corresponding write. For example, reading
     * niudun with readInt instead of readDouble would misalign every field after it.
     */
    public InfoBean(Parcel in) {
        studytimesurface = in.readString();
        dianzannum = in.readString();
        niudun = in.readDouble();
        username = in.readString();
        nickname = in.readString();
        sex = in.readString();
        address = in.readString();
        studystage_code = in.readString();
        studystage_name = in.readString();
        studytarget = in.readString();
        invitecode = in.readString();
        learningpartner_num = in.readString();
        study_duration = in.readString();
        loginstate = in.readInt();
        headurl = in.readString();
        days = in.readInt();
        sexState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studytimesurface);
        dest.writeString(dianzannum);
        dest.writeDouble(niudun);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(address);
        dest.writeString(studystage_code);
        dest.writeString(studystage_name);
        dest.writeString(studytarget);
        dest.writeString(invitecode);
        dest.writeString(learningpartner_num);
        dest.writeString(study_duration);
        dest.writeInt(loginstate);
        dest.writeString(headurl);
        dest.writeInt(days);
        dest.writeInt(sexState);
    }

    /**
     * Android looks this up by name through reflection to recreate InfoBean instances and typed
     * arrays.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            return new InfoBean(in);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };
}

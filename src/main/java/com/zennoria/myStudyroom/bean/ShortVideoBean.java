/*
 * Carries one short video's data as public fields with getters and setters, and lets it pass
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same order
 * to rebuild an equal copy. Two counters, dianzannum and browsenum, can also be raised by one in
 * place instead of being set.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortVideoBean implements Parcelable {

    /**
     * startTime, apporder, releasestate, dianzannum and browsenum are ints and are parceled with
     * writeInt; every other field is a String and is parceled with writeString.
     */
    public String id;
    public String videoName;
    public String videoDescribe;
    public String videourl;
    public int startTime;
    public int apporder;
    public String coverimgurl;
    public String videoSource;
    public int releasestate;
    public int dianzannum;
    public int browsenum;
    public String createtdate;
    public String updatedate;
    public String systemURL;

    /**
     * Leaves every String null and every int 0, for code that fills the fields afterwards through
     * the setters or directly.
     */
    public ShortVideoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoDescribe() {
        return videoDescribe;
    }

    public void setVideoDescribe(String videoDescribe) {
        this.videoDescribe = videoDescribe;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getApporder() {
        return apporder;
    }

    public void setApporder(int apporder) {
        this.apporder = apporder;
    }

    public String getCoverimgurl() {
        return coverimgurl;
    }

    public void setCoverimgurl(String coverimgurl) {
        this.coverimgurl = coverimgurl;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public int getReleasestate() {
        return releasestate;
    }

    public void setReleasestate(int releasestate) {
        this.releasestate = releasestate;
    }

    public int getDianzannum() {
        return dianzannum;
    }

    public void setDianzannum(int dianzannum) {
        this.dianzannum = dianzannum;
    }

    /**
     * Adds one to dianzannum in place, so 7 becomes 8; from Integer.MAX_VALUE it wraps to
     * Integer.MIN_VALUE. Only this object changes, and a copy already written to a Parcel keeps
     * the old count.
     */
    public void setDianzannumAdd(){
        this.dianzannum++;
    }

    public int getBrowsenum() {
        return browsenum;
    }

    public void setBrowsenum(int browsenum) {
        this.browsenum = browsenum;
    }

    /**
     * Same in-place increment for browsenum, for example 41 becomes 42 on each call, with the same
     * wraparound at Integer.MAX_VALUE.
     */
    public void setBrowsenumAdd(){
        this.browsenum++;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getSystemURL() {
        return systemURL;
    }

    public void setSystemURL(String systemURL) {
        this.systemURL = systemURL;
    }

    /**
     * Returns 0 because the parcel holds only strings and ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen fields in declaration order and ignores the flags argument. Any
     * reordering or added field must be mirrored in the Parcel constructor, or every later read
     * shifts and ints end up read from string slots.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.videoName);
        parcel.writeString(this.videoDescribe);
        parcel.writeString(this.videourl);
        parcel.writeInt(this.startTime);
        parcel.writeInt(this.apporder);
        parcel.writeString(this.coverimgurl);
        parcel.writeString(this.videoSource);
        parcel.writeInt(this.releasestate);
        parcel.writeInt(this.dianzannum);
        parcel.writeInt(this.browsenum);
        parcel.writeString(this.createtdate);
        parcel.writeString(this.updatedate);
        parcel.writeString(this.systemURL);
    }

    /**
     * Reads values in exactly the sequence writeToParcel wrote them: four strings, two ints, two
     * strings, three ints, then three strings. A null written with writeString comes back as null.
     */
    public ShortVideoBean(Parcel in) {
        this.id = in.readString();
        this.videoName = in.readString();
        this.videoDescribe = in.readString();
        this.videourl = in.readString();
        this.startTime = in.readInt();
        this.apporder = in.readInt();
        this.coverimgurl = in.readString();
        this.videoSource = in.readString();
        this.releasestate = in.readInt();
        this.dianzannum = in.readInt();
        this.browsenum = in.readInt();
        this.createtdate = in.readString();
        this.updatedate = in.readString();
        this.systemURL = in.readString();
    }

    /**
     * Android looks up this static field by name to unmarshal the type. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Creator<ShortVideoBean> CREATOR = new Creator<ShortVideoBean>() {
        @Override
        public ShortVideoBean createFromParcel(Parcel source) {
            return new ShortVideoBean(source);
        }

        @Override
        public ShortVideoBean[] newArray(int size) {
            return new ShortVideoBean[size];
        }
    };
}

/*
 * Carries five values between Android components as a Parcelable. writeToParcel writes them in a
 * fixed order (title, activitycode, url, usestate, givemoney), and the Parcel constructor reads
 * them back in that same order. CREATOR is the hook the platform calls to rebuild instances or
 * allocate arrays of them.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HuodongBean implements Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong value. This is the only
     * constructor shown, so instances are built from a Parcel.
     */
    public HuodongBean(Parcel in) {
        title = in.readString();
        activitycode = in.readString();
        url = in.readString();
        usestate = in.readInt();
        givemoney = in.readString();
    }

    /**
     * Android finds this through reflection, which is why it must be public, static, final and
     * named CREATOR.
     */
    public static final Creator<HuodongBean> CREATOR = new Creator<HuodongBean>() {
        @Override
        public HuodongBean createFromParcel(Parcel in) {
            return new HuodongBean(in);
        }

        @Override
        public HuodongBean[] newArray(int size) {
            return new HuodongBean[size];
        }
    };

    /**
     * 活动标题
     */
    public String title;
    public String activitycode;
    public String url;
    /**
     * The only int field; its readInt must stay matched to the writeInt in writeToParcel.
     */
    public int usestate;
    public String givemoney;

    public String getActivitycode() {
        return activitycode;
    }

    public String getGivemoney() {
        return givemoney;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getUsestate() {
        return usestate;
    }

    public void setActivitycode(String activitycode) {
        this.activitycode = activitycode;
    }

    public void setGivemoney(String givemoney) {
        this.givemoney = givemoney;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsestate(int usestate) {
        this.usestate = usestate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(activitycode);
        dest.writeString(url);
        dest.writeInt(usestate);
        dest.writeString(givemoney);
    }
}

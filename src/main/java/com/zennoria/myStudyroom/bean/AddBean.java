/*
 * Carries an ID string and a path string so they can be passed between Android components as a
 * Parcelable. writeToParcel writes path first and then ID, and the Parcel constructor reads them
 * back in that same order, so the two methods must always change together.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddBean implements Parcelable {
    public String ID;
    public String path;

    public static final Parcelable.Creator<AddBean> CREATOR = new Parcelable.Creator<AddBean>() {
        public AddBean createFromParcel(Parcel in) {
            return new AddBean(in);
        }

        public AddBean[] newArray(int size) {
            return new AddBean[size];
        }
    };

    public String getID() {
        return ID;
    }

    public String getPath() {
        return path;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(ID);
    }

    /**
     * Reads must mirror the write order in writeToParcel; swapping these two lines would put the
     * path into ID and the ID into path.
     */
    public AddBean(Parcel in) {
        path = in.readString();
        ID = in.readString();
    }

    public AddBean() {

    }
}

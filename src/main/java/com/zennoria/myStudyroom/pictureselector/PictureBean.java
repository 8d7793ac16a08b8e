/*
 * Holds one selectable picture as a path, a Uri and a selected flag, and makes it Parcelable so it
 * can travel in intents and bundles. writeToParcel and the Parcel constructor must keep the same
 * order (string, Uri, byte), or the fields read back shifted.
 */
package com.zennoria.myStudyroom.pictureselector;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean  implements Parcelable {
    private String path;
    private Uri uri;
    private boolean selected;


    public String getPath() {
        // A null path is reported as "", so callers never get null here, though the parcel still
        // writes the null.
        return path == null ? "" : path;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean getSelected() { return selected; }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeParcelable(this.uri, flags);
        // The boolean is stored as a byte, 1 or 0, and read back as true for any non-zero value.
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    public PictureBean(Parcel in) {
        this.path = in.readString();
        // Uri's class loader is passed so the Uri can be recreated when unparcelling.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel source) {
            return new PictureBean(source);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };

    public PictureBean() {

    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

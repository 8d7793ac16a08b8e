/*
 * Describes one discount or coupon entry and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types, because a Parcel carries no field names. CREATOR is what the platform
 * calls to rebuild instances. The isSelect and isEnable flags live in the object and travel with
 * it through the Parcel.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠
 */

public class PayDiscountBean implements Parcelable {
    /**
     * 是否选中
     */
    public boolean isSelect;

    /**
     * 类型
     */
    public int type;
    /**
     * 是否可用
     */
    public boolean isEnable;

    /**
     * The text fields, including the start and end values, are Strings that are not parsed or
     * checked here. A null survives a Parcel round trip, because writeString and readString carry
     * null.
     */
    public String title;
    public String content;
    public String starttime;
    public String endtime;
    public String id;

    /**
     * This is the only numeric money value; it goes through writeDouble and readDouble and is 0.0
     * when unset.
     */
    public double coupon_money;
    public String coupon_title;
    public String coupon_content;

    public String startdate;

    public String enddate;

    public String getContent() {
        return content;
    }

    public String getCoupon_content() {
        return coupon_content;
    }

    public double getCoupon_money() {
        return coupon_money;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoupon_content(String coupon_content) {
        this.coupon_content = coupon_content;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * empty one is what allows a plain new PayDiscountBean().
     */
    public PayDiscountBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false. The order here is the
        // read order, so a new field must be added at the same position in both methods.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeString(this.id);
        dest.writeDouble(this.coupon_money);
        dest.writeString(this.coupon_title);
        dest.writeString(this.coupon_content);
        dest.writeString(this.startdate);
        dest.writeString(this.enddate);
    }

    public PayDiscountBean(Parcel in) {
        // Any nonzero byte reads back as true, so a true isSelect written as 1 returns true. Reads
        // must follow writeToParcel step for step, or every later field is misread.
        this.isSelect = in.readByte() != 0;
        this.type = in.readInt();
        this.isEnable = in.readByte() != 0;
        this.title = in.readString();
        this.content = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.id = in.readString();
        this.coupon_money = in.readDouble();
        this.coupon_title = in.readString();
        this.coupon_content = in.readString();
        this.startdate = in.readString();
        this.enddate = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<PayDiscountBean> CREATOR = new Creator<PayDiscountBean>() {
        @Override
        public PayDiscountBean createFromParcel(Parcel source) {
            return new PayDiscountBean(source);
        }

        @Override
        public PayDiscountBean[] newArray(int size) {
            return new PayDiscountBean[size];
        }
    };
}

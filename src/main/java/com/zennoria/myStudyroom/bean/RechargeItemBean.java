/*
 * Describes one recharge amount option and makes it Parcelable so it can pass between Android
 * components. writeToParcel writes the fields in one fixed order and the Parcel constructor reads
 * them back in that order: isSelect, isEnable, id, amountofmoney, reduction, accountbalance,
 * final_amount. Both methods must change together.
 */
package com.zennoria.myStudyroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值金额Bean
 */

public class RechargeItemBean implements Parcelable {

    /**
     * 是否选中
     */
    public boolean isSelect;

    /**
     * 是否可用
     */
    public boolean isEnable;

    public String id;//信息ID
    public double amountofmoney;//金额折扣
    public double reduction;//减免金额
    /**
     * accountbalance is a String here, while RechargeBean.FindForJdbcBean holds its balances as
     * doubles, so values moving between the two need conversion.
     */
    public String accountbalance;//账户余额

    /**
     * final_amount is stored as given; nothing here derives it from amountofmoney and reduction.
     */
    public double final_amount;//实际金额

    public String getAccountbalance() {
        return accountbalance;
    }

    public double getAmountofmoney() {
        return amountofmoney;
    }

    public double getFinal_amount() {
        return final_amount;
    }

    public String getId() {
        return id;
    }

    public double getReduction() {
        return reduction;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAccountbalance(String accountbalance) {
        this.accountbalance = accountbalance;
    }

    public void setAmountofmoney(double amountofmoney) {
        this.amountofmoney = amountofmoney;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setFinal_amount(double final_amount) {
        this.final_amount = final_amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReduction(double reduction) {
        this.reduction = reduction;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeDouble(this.amountofmoney);
        dest.writeDouble(this.reduction);
        dest.writeString(this.accountbalance);
        dest.writeDouble(this.final_amount);
    }

    /**
     * Needed because the Parcel constructor removes the implicit no-argument constructor.
     */
    public RechargeItemBean() {
    }

    public RechargeItemBean(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.isEnable = in.readByte() != 0;
        this.id = in.readString();
        this.amountofmoney = in.readDouble();
        this.reduction = in.readDouble();
        this.accountbalance = in.readString();
        this.final_amount = in.readDouble();
    }

    /**
     * The platform uses CREATOR to rebuild single items and arrays when this bean is read from a
     * Parcel or a Bundle.
     */
    public static final Parcelable.Creator<RechargeItemBean> CREATOR = new Parcelable.Creator<RechargeItemBean>() {
        @Override
        public RechargeItemBean createFromParcel(Parcel source) {
            return new RechargeItemBean(source);
        }

        @Override
        public RechargeItemBean[] newArray(int size) {
            return new RechargeItemBean[size];
        }
    };
}

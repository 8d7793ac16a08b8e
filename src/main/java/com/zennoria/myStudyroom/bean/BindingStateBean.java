/*
 * Holds one account binding record: an open id, an account name and alias, a display name, a
 * binding state and a binding type. Both int codes read 0 when never set, a value none of the
 * field comments list.
 */
package com.zennoria.myStudyroom.bean;

public class BindingStateBean {

    public String openId; // 微信扫码获取到的用户唯一ID
    public String name; // 子账号
    public String subName; // 子账号别名
    public String dsnickname; // 微信名称
    /**
     * Both int codes are stored as given; the class applies no check to keep either one within its
     * listed values.
     */
    public int bindingState; //绑定状态 1为续费状态
    public int openType; //用户绑定类型 1：微信 2：QQ

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDsnickname() {
        return dsnickname;
    }

    public void setDsnickname(String dsnickname) {
        this.dsnickname = dsnickname;
    }

    public int getBindingState() {
        return bindingState;
    }

    public void setBindingState(int bindingState) {
        this.bindingState = bindingState;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}

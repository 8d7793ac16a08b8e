/*
 * Carries token, sign, whiteList, imusername, stId and a privacy setting as one plain object with
 * public fields and accessors.
 */
package com.zennoria.myStudyroom.bean;

/**
 * im注册信息
 */
public class RegisterBean {
    public String token;

    public  String sign;//签名
    public  String whiteList;//排除列表
    public  String imusername;
    /**
     * stId is a boxed Long, so it is null until set, and unboxing a null into a long throws
     * NullPointerException.
     */
    public Long stId;//主键
    /**
     * -1 lies outside the listed values 0 and 1, so it marks a setting that has not been filled in
     * yet.
     */
    public  int yesOrNoinvitation = -1; //隐私设置:填充后支持的值为[相互可见:0]、[仅自己可见:1]。


    public String getImusername() {
        return imusername;
    }

    public String getSign() {
        return sign;
    }

    public Long getStId() {
        return stId;
    }

    public String getToken() {
        return token;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public int getYesOrNoinvitation() {
        return yesOrNoinvitation;
    }

    public void setImusername(String imusername) {
        this.imusername = imusername;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStId(Long stId) {
        this.stId = stId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWhiteList(String whiteList) {
        this.whiteList = whiteList;
    }

    public void setYesOrNoinvitation(int yesOrNoinvitation) {
        this.yesOrNoinvitation = yesOrNoinvitation;
    }
}

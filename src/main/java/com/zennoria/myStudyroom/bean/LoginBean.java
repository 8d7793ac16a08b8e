/*
 * Holds the values returned for a login: a long id, several Strings, and one int with a non-zero
 * default.
 */
package com.zennoria.myStudyroom.bean;

public class LoginBean {

    /**
     * A primitive long, so it reads 0 before it is set.
     */
    public long stId;
    public String bindingState;
    public String token;
    public String sign;
    public String phone;
    public String whiteList;
    public String passwordstate;

    public String imusername;
    /**
     * Starts at -1 rather than Java's default 0, so an instance that was never set (returning -1)
     * can be told apart from one explicitly set to 0 or 1.
     */
    public int yesOrNoinvitation=-1;

    public void setBindingState(String bindingState) {
        this.bindingState = bindingState;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStId(long stId) {
        this.stId = stId;
    }

    public String getBindingState() {
        return bindingState;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getStId() {
        return stId;
    }

    public String getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(String whiteList) {
        this.whiteList = whiteList;
    }

    public String getPasswordstate() {
        return passwordstate;
    }

    public void setPasswordstate(String passwordstate) {
        this.passwordstate = passwordstate;
    }

    public String getImusername() {
        return imusername;
    }

    public void setImusername(String imusername) {
        this.imusername = imusername;
    }

    public int getYesOrNoinvitation() {
        return yesOrNoinvitation;
    }

    public void setYesOrNoinvitation(int yesOrNoinvitation) {
        this.yesOrNoinvitation = yesOrNoinvitation;
    }
}

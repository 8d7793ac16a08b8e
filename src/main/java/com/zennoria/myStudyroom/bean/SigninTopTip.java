/*
 * Wraps a single displaycontent string, reached through one getter and one setter.
 */
package com.zennoria.myStudyroom.bean;

public class SigninTopTip {
    public String displaycontent;

    public String getDisplaycontent() {
        return displaycontent;
    }

    public void setDisplaycontent(String displaycontent) {
        this.displaycontent = displaycontent;
    }
}

/*
 * Holds one string, htmlurl, with a plain getter and setter.
 */
package com.zennoria.myStudyroom.bean;

public class AgreeBean {
    public String htmlurl;

    public String getHtmlurl() {
        return htmlurl;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }
}

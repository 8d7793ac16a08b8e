package com.zennoria.myStudyroom.bean;

/**
 * A message a web page sends to the app through the JavaScript bridge: what to do, and its data.
 */
public class JsBean {
    public String type;
    public String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}

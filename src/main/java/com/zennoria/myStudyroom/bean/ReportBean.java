/*
 * One selectable report reason. The accessor names differ from the fields: getId and setId use
 * typecode, and getText and setText use typename.
 */
package com.zennoria.myStudyroom.bean;

/**
 * 举报item
 */
public class ReportBean {

    public String typecode;
    public String typename;

    public boolean isSelectd;

    /**
     * The name comes first and the code second; there is no no-argument constructor.
     */
    public ReportBean(String typename,String id){
        this.typename=typename;
        typecode=id;
    }

    public String getId() {
        return typecode;
    }

    public String getText() {
        return typename;
    }

    public boolean isSelectd() {
        return isSelectd;
    }

    public void setId(String id) {
        typecode = id;
    }

    public void setSelectd(boolean selectd) {
        isSelectd = selectd;
    }

    public void setText(String text) {
        typename = text;
    }
}

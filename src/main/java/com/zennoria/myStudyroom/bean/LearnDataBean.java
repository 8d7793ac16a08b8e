/*
 * Holds one study-data entry as three Strings, with no parsing or checks.
 */
package com.zennoria.myStudyroom.bean;

public class LearnDataBean {

    public String createtdate;
    /**
     * Kept as a String; no time or format conversion happens here.
     */
    public String sign_out;
    public String studydata_content;

    public String getCreatetdate() {
        return createtdate;
    }

    public String getSign_out() {
        return sign_out;
    }

    public String getStudydata_content() {
        return studydata_content;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public void setSign_out(String sign_out) {
        this.sign_out = sign_out;
    }

    public void setStudydata_content(String studydata_content) {
        this.studydata_content = studydata_content;
    }
}

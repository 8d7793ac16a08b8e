/*
 * Holds one studycontent text and one headurl string, used as list elements in
 * FreeGroupDetailsBean and FreeStudyGroupListBean.
 */
package com.zennoria.myStudyroom.bean;

public class FreeStudyContentBean {

    public String studycontent;
    public String headurl;

    public String getStudycontent() {
        return studycontent;
    }

    public void setStudycontent(String studycontent) {
        this.studycontent = studycontent;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
}

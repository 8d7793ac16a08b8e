/*
 * Holds one selectable entry built from three code and name pairs (yicode/yiname, ercode/ername
 * and sancode/sanname) plus a selection flag. All the code and name values are Strings that stay
 * null until set.
 */
package com.zennoria.myStudyroom.bean;

public class SelChinaBean {
    public String ercode;
    public String ername;
    public String sancode;
    public String sanname;
    public String yicode;
    public String yiname;
    /**
     * Starts false, the same as the Java default, and changes only through setSelect or a direct
     * field write. Nothing here keeps other entries in sync.
     */
    public boolean isSelect = false;


    public String getErcode() {
        return ercode;
    }

    public String getErname() {
        return ername;
    }

    public String getSancode() {
        return sancode;
    }

    public String getSanname() {
        return sanname;
    }

    public String getYicode() {
        return yicode;
    }

    public String getYiname() {
        return yiname;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setErcode(String ercode) {
        this.ercode = ercode;
    }

    public void setErname(String ername) {
        this.ername = ername;
    }

    public void setSancode(String sancode) {
        this.sancode = sancode;
    }

    public void setSanname(String sanname) {
        this.sanname = sanname;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setYicode(String yicode) {
        this.yicode = yicode;
    }

    public void setYiname(String yiname) {
        this.yiname = yiname;
    }
}

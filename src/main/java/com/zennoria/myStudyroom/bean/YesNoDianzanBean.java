/*
 * Holds a single dianzanState string behind one getter and one setter; it stays null until set.
 */
package com.zennoria.myStudyroom.bean;

public class YesNoDianzanBean {

    public String dianzanState;

    public String getDianzanState() {
        return dianzanState;
    }

    public void setDianzanState(String dianzanState) {
        this.dianzanState = dianzanState;
    }
}

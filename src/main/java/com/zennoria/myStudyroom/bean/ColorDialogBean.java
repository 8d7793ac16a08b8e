package com.zennoria.myStudyroom.bean;

/**
 * A colour choice of the punch-card colour picker, by colour resource id.
 */
public class ColorDialogBean {
    public int colorId;

    public ColorDialogBean(int colorId) {
        this.colorId = colorId;
    }

    public int getColorId() {
        return colorId;
    }
}

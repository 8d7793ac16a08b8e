/*
 * Groups two int identifiers with a Class reference, all three set by the only constructor and
 * changeable later through setters.
 */
package com.zennoria.myStudyroom.bean;

public class MainHomeFristBean {
    public int drawableId;
    public int stringId;
    /**
     * A raw Class with no generic bound, so any class is accepted and nothing is checked at
     * compile time.
     */
    public Class mClass;

    public MainHomeFristBean(int drawableId, int stringId, Class mClass) {
        this.drawableId = drawableId;
        this.stringId = stringId;
        this.mClass = mClass;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getStringId() {
        return stringId;
    }

    public Class getmClass() {
        return mClass;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }

    public void setmClass(Class mClass) {
        this.mClass = mClass;
    }
}

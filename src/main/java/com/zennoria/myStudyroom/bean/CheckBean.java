/*
 * Holds two settings with non-zero defaults: the constructor sets violationoperation to -1 and
 * effectivetime to 10, so a fresh instance differs from Java's zero defaults until the setters
 * overwrite them.
 */
package com.zennoria.myStudyroom.bean;

public class CheckBean {

    public int violationoperation;    //补签违规操作 -1：开启1：关闭

    public int effectivetime;  //补签期效时间 天

    public CheckBean() {
        this.violationoperation = -1;
        this.effectivetime = 10;
    }

    public int getViolationoperation() {
        return violationoperation;
    }

    public void setViolationoperation(int violationoperation) {
        this.violationoperation = violationoperation;
    }

    public int getEffectivetime() {
        return effectivetime;
    }

    public void setEffectivetime(int effectivetime) {
        this.effectivetime = effectivetime;
    }
}

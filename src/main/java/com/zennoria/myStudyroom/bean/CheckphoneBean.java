/*
 * Holds one int flag; an unset instance reads 0, which is a listed value rather than a no-data
 * marker.
 */
package com.zennoria.myStudyroom.bean;

public class CheckphoneBean {

    public int yesnoExistence;//是否存在  0 存在 1不存在

    public int getYesnoExistence() {
        return yesnoExistence;
    }

    public void setYesnoExistence(int yesnoExistence) {
        this.yesnoExistence = yesnoExistence;
    }
}

/*
 * Holds a single nullable Long, kzbsc, exposed through a plain getter and setter.
 */
package com.zennoria.myStudyroom.bean;

public class AccountBean {

    public Long kzbsc; //可支配时长

    public Long getKzbsc() {
        return kzbsc;
    }

    public void setKzbsc(Long kzbsc) {
        this.kzbsc = kzbsc;
    }
}

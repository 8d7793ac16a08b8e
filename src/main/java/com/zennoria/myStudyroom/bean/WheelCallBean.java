/*
 * Pairs a position with a time string, optionally with a second chillPosition and chillTime pair;
 * the fields are public and have no accessors.
 */
package com.zennoria.myStudyroom.bean;

public class WheelCallBean {

    /**
     * Leaves chillPosition at 0 and chillTime null.
     */
    public WheelCallBean(int position,String time){
        this.position = position;
        this.time = time;
    }

    public WheelCallBean(int position, String time, int chillPosition, String chillTime) {
        this.position = position;
        this.time = time;
        this.chillPosition = chillPosition;
        this.chillTime = chillTime;
    }

    public int position;
    public String time;

    public int chillPosition;
    public String chillTime;
}

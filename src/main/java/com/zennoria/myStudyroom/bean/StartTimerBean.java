/*
 * Carries three string identifiers, taskId, timestudyId and seatId, each with a plain getter and
 * setter and no validation.
 */
package com.zennoria.myStudyroom.bean;

public class StartTimerBean {

    /**
     * All three stay null until set.
     */
    public String taskId;
    public String timestudyId;
    public String seatId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTimestudyId() {
        return timestudyId;
    }

    public void setTimestudyId(String timestudyId) {
        this.timestudyId = timestudyId;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }
}

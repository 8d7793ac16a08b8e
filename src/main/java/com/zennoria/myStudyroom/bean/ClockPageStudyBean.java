/*
 * Holds one study entry: content text, an end-time string and the duration in two forms, a
 * preformatted String and an int count of seconds.
 */
package com.zennoria.myStudyroom.bean;

public class ClockPageStudyBean {

    public String studycontent; // 学习内容
    public String createtdate; //打卡结束时间
    public String timeLength; //学习时长
    /**
     * The int and String durations are separate fields; setting time_length to 3600 leaves
     * timeLength unchanged, so both need setting to stay in step.
     */
    public int time_length;   //学习时长 秒
    public String getStudycontent() {
        return studycontent;
    }

    public void setStudycontent(String studycontent) {
        this.studycontent = studycontent;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public int getTime_length() {
        return time_length;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }
}

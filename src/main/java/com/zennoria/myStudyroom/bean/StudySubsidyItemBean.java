/*
 * Describes one entry in a subsidy sequence: a date, an int amount, niudun, a day index mDay, an
 * isStart flag and currentDayStatue. Both constructors set isStart, and the second also sets mDay.
 * The other fields keep their defaults until their setters run.
 */
package com.zennoria.myStudyroom.bean;

public class StudySubsidyItemBean {
    public String createtdate;
    public int bill_sumofmoney;
    public int niudun;
    /**
     * Field initializers run before the constructor body, so mDay starts at 0 and isStart at true,
     * and then the constructor arguments overwrite them.
     */
    public int mDay = 0;
    public boolean isStart = true;

    public void setCurrentDayStatue(int currentDayStatue) {
        this.currentDayStatue = currentDayStatue;
    }

    public int getCurrentDayStatue() {
        return currentDayStatue;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0.
     */
    public int currentDayStatue = 0;


    /**
     * Leaves mDay at its initializer value, so new StudySubsidyItemBean(false) yields mDay 0 and
     * isStart false.
     */
    public StudySubsidyItemBean(boolean isStart) {
        this.isStart = isStart;
    }

    public StudySubsidyItemBean(int mDay, boolean isStart) {
        this.mDay = mDay;
        this.isStart = isStart;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public int getBill_sumofmoney() {
        return bill_sumofmoney;
    }

    public void setBill_sumofmoney(int bill_sumofmoney) {
        this.bill_sumofmoney = bill_sumofmoney;
    }

    public int getNiudun() {
        return niudun;
    }

    public void setNiudun(int niudun) {
        this.niudun = niudun;
    }

    public int getmDay() {
        return mDay;
    }

    public void setmDay(int mDay) {
        this.mDay = mDay;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }
}

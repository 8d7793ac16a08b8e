/*
 * Holds a year and a month as ints with a list of day numbers, using capitalised public fields and
 * matching accessors, with no range checks.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class DayBean {

    public int Month;
    /**
     * Elements are boxed Integers, so a null entry throws NullPointerException when unboxed to
     * int.
     */
    public List<Integer> Day;
    public int Year;

    public int getMonth() {
        return Month;
    }

    public void setMonth(int Month) {
        this.Month = Month;
    }

    public List<Integer> getDay() {
        return Day;
    }

    public void setDay(List<Integer> Day) {
        this.Day = Day;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int Year) {
        this.Year = Year;
    }
}

/*
 * Gathers what one check-in page shows: the user's nickname, sex and avatar URL, today's figures,
 * running totals and a list of ClockPageStudyBean entries for today. Every scalar field is a
 * String, including the durations and the count in num, so values are held preformatted and must
 * be parsed before any arithmetic.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class ClockPageBean {

    public String nickname;
    /**
     * sex is a String here while ClockSquareBean stores sex as an int, so code moving values
     * between the two must convert.
     */
    public String sex;
    public String headurl;
    public String dttime_length; //今日学习时长
    public String dateymdzs; //今日年月日
    public String dateToWeek; //今日星期
    public String leijihours; //累计学习时长
    public String num; //累计打卡
    /**
     * Stays null when never set; callers should check before iterating.
     */
    public List<ClockPageStudyBean> findForJdbc2; //今日学习内容列表

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getDttime_length() {
        return dttime_length;
    }

    public void setDttime_length(String dttime_length) {
        this.dttime_length = dttime_length;
    }

    public String getDateymdzs() {
        return dateymdzs;
    }

    public void setDateymdzs(String dateymdzs) {
        this.dateymdzs = dateymdzs;
    }

    public String getDateToWeek() {
        return dateToWeek;
    }

    public void setDateToWeek(String dateToWeek) {
        this.dateToWeek = dateToWeek;
    }

    public String getLeijihours() {
        return leijihours;
    }

    public void setLeijihours(String leijihours) {
        this.leijihours = leijihours;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<ClockPageStudyBean> getFindForJdbc2() {
        return findForJdbc2;
    }

    public void setFindForJdbc2(List<ClockPageStudyBean> findForJdbc2) {
        this.findForJdbc2 = findForJdbc2;
    }
}

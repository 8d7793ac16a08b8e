/*
 * Holds a set of study statistics: several counts, several durations, a day count and a start and
 * end date, each with a getter and setter. Three durations appear twice, once as a number
 * (xxstudy_duration, zhiboStudyDuration, xiuxi_duration) and once as a String whose name ends in
 * s, and the two copies are independent fields that nothing here keeps in step. study_duration is
 * the only long; the other counts and durations are int, so they top out at Integer.MAX_VALUE,
 * about 2.1 billion.
 */
package com.zennoria.myStudyroom.bean;

public class ArchivesBean {

    /**
     * heji and leiji are Strings rather than numbers, so any arithmetic on them needs parsing
     * first.
     */
    public String heji;
    public int study_num;
    public int watchstudy_partner;
    public int videostudy_partner;
    /**
     * Stored as long, unlike the int durations below, so it can hold values beyond the int range.
     */
    public long study_duration;
    public int xiuxi_duration;
    public int xxstudy_duration;
    public int zhiboStudyDuration;
    public int zsstudy_num;
    public int csstudy_num;
    public int zzstudy_num;
    public int kxcstudy_num;
    /**
     * endDate and startDate are plain strings with no format check, and days is set on its own
     * rather than derived from them.
     */
    public String endDate;
    public String leiji;
    public int days;
    public String startDate;
    /**
     * String companions of xxstudy_duration, zhiboStudyDuration and xiuxi_duration; setting one
     * form does not update the other, e.g. setXiuxi_duration(60) leaves xiuxi_durations unchanged.
     */
    public String xxstudy_durations;
    public String zhiboStudyDurations;
    public String xiuxi_durations;

    public String getXxstudy_durations() {
        return xxstudy_durations;
    }

    public void setXxstudy_durations(String xxstudy_durations) {
        this.xxstudy_durations = xxstudy_durations;
    }

    public String getZhiboStudyDurations() {
        return zhiboStudyDurations;
    }

    public void setZhiboStudyDurations(String zhiboStudyDurations) {
        this.zhiboStudyDurations = zhiboStudyDurations;
    }

    public String getXiuxi_durations() {
        return xiuxi_durations;
    }

    public void setXiuxi_durations(String xiuxi_durations) {
        this.xiuxi_durations = xiuxi_durations;
    }

    public int getXiuxi_duration() {
        return xiuxi_duration;
    }

    public void setXiuxi_duration(int xiuxi_duration) {
        this.xiuxi_duration = xiuxi_duration;
    }


    public String getLeiji() {
        return leiji;
    }

    public void setLeiji(String leiji) {
        this.leiji = leiji;
    }

    public void setHeji(String heji) {
        this.heji = heji;
    }

    public String getHeji() {
        return heji;
    }

    public void setStudy_num(int study_num) {
        this.study_num = study_num;
    }

    public int getStudy_num() {
        return study_num;
    }

    public void setWatchstudy_partner(int watchstudy_partner) {
        this.watchstudy_partner = watchstudy_partner;
    }

    public int getWatchstudy_partner() {
        return watchstudy_partner;
    }

    public void setVideostudy_partner(int videostudy_partner) {
        this.videostudy_partner = videostudy_partner;
    }

    public int getVideostudy_partner() {
        return videostudy_partner;
    }

    public void setStudy_duration(long study_duration) {
        this.study_duration = study_duration;
    }

    /**
     * Returned as long; assigning it to an int needs an explicit cast and loses anything above the
     * int range.
     */
    public long getStudy_duration() {
        return study_duration;
    }

    public void setXxstudy_duration(int xxstudy_duration) {
        this.xxstudy_duration = xxstudy_duration;
    }

    public int getXxstudy_duration() {
        return xxstudy_duration;
    }

    public void setZhiboStudyDuration(int zhiboStudyDuration) {
        this.zhiboStudyDuration = zhiboStudyDuration;
    }

    public int getZhiboStudyDuration() {
        return zhiboStudyDuration;
    }

    public void setZsstudy_num(int zsstudy_num) {
        this.zsstudy_num = zsstudy_num;
    }

    public int getZsstudy_num() {
        return zsstudy_num;
    }

    public void setCsstudy_num(int csstudy_num) {
        this.csstudy_num = csstudy_num;
    }

    public int getCsstudy_num() {
        return csstudy_num;
    }

    public void setZzstudy_num(int zzstudy_num) {
        this.zzstudy_num = zzstudy_num;
    }

    public int getZzstudy_num() {
        return zzstudy_num;
    }

    public void setKxcstudy_num(int kxcstudy_num) {
        this.kxcstudy_num = kxcstudy_num;
    }

    public int getKxcstudy_num() {
        return kxcstudy_num;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDays() {
        return days;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }
}

/*
 * Holds one message record as nineteen String fields, with getters, setters and a public
 * no-argument constructor. Nothing is parsed, so numeric, date or flag-like values stay as text
 * and callers must convert them.
 */
package com.zennoria.myStudyroom.bean;

public class MainMessageBean {
    public String groupID;
    /**
     * nikename and nickname are two separate fields; setting one does not change the other.
     */
    public String nikename;
    public String headurl;
    public String title;
    /**
     * newscontent and newscontent1 are stored independently, and neither is derived from the
     * other.
     */
    public String newscontent;
    public String newscontent1;
    public String id;
    /**
     * Stored as a String, so any check against a type value must use equals rather than ==.
     */
    public String newstype;
    public String clockurl;
    /**
     * Kept as a String with no date parsing, so ordering by this field compares text, not times.
     */
    public String createtdate;
    public String fsrphone;
    public String jsrphone;
    /**
     * A String state, so it also needs equals comparisons; the same holds for newsread and
     * is_showphone.
     */
    public String newsstate;
    public String dianzanphone;
    public String newsread;
    public String nickname;
    public String banner_url;
    public String banner_linkaddress;
    public String is_showphone;

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewscontent() {
        return newscontent;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }

    public String getNewscontent1() {
        return newscontent1;
    }

    public void setNewscontent1(String newscontent1) {
        this.newscontent1 = newscontent1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public String getClockurl() {
        return clockurl;
    }

    public void setClockurl(String clockurl) {
        this.clockurl = clockurl;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public String getFsrphone() {
        return fsrphone;
    }

    public void setFsrphone(String fsrphone) {
        this.fsrphone = fsrphone;
    }

    public String getJsrphone() {
        return jsrphone;
    }

    public void setJsrphone(String jsrphone) {
        this.jsrphone = jsrphone;
    }

    public String getNewsstate() {
        return newsstate;
    }

    public void setNewsstate(String newsstate) {
        this.newsstate = newsstate;
    }

    public String getDianzanphone() {
        return dianzanphone;
    }

    public void setDianzanphone(String dianzanphone) {
        this.dianzanphone = dianzanphone;
    }

    public String getNewsread() {
        return newsread;
    }

    public void setNewsread(String newsread) {
        this.newsread = newsread;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getBanner_linkaddress() {
        return banner_linkaddress;
    }

    public void setBanner_linkaddress(String banner_linkaddress) {
        this.banner_linkaddress = banner_linkaddress;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getIs_showphone() {
        return is_showphone;
    }

    public void setIs_showphone(String is_showphone) {
        this.is_showphone = is_showphone;
    }

    /**
     * Written out explicitly, and it is the only constructor, so every instance starts with all
     * fields null.
     */
    public MainMessageBean() {
    }
}

/*
 * Holds one entry of an offline study room list: an id, a title, an address and an image URL, all
 * as Strings. Fields are public and mirrored by getters and setters, and each stays null until
 * set.
 */
package com.zennoria.myStudyroom.bean;

public class OfflineStudyBean {

    public String details_address;
    public String study_room_title;
    public String id;
    public String imgurl;

    public String getDetails_address() {
        return details_address;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getStudy_room_title() {
        return study_room_title;
    }

    public void setDetails_address(String details_address) {
        this.details_address = details_address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setStudy_room_title(String study_room_title) {
        this.study_room_title = study_room_title;
    }
}

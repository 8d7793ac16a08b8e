package com.zennoria.myStudyroom.bean;

/**
 * Reply to an avatar upload: the address of the stored picture.
 */
public class UpdatePictureBean {
    public String headurl;

    public String getHeadurl() {
        return headurl;
    }
}

/*
 * Gives an image URL to code that works with BannerImageBean by returning imgurl from the
 * overridden getBannerImageUrl.
 */
package com.zennoria.myStudyroom.bean;

public class LunboBean extends BannerImageBean {
    public String imgurl;

    @Override
    public String getBannerImageUrl() {
        return imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}

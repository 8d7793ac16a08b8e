/*
 * Describes one banner entry (type, title, link address, order, visibility value and several URL
 * strings) and extends BannerImageBean so generic banner code can ask any entry for its image. The
 * image URL it reports is systemURL, not bannerUrl or fxImg, so the picture shown comes from
 * whatever systemURL holds.
 */
package com.zennoria.myStudyroom.bean;

public class BannerBean extends BannerImageBean {

    public String type;
    public String bannerUrl;
    public String bannerTitle;
    public String bannerLinkaddress;
    public String fxImg;
    public String systemURL;
    /**
     * bannerOrder and showstate are ints and read 0 when never set.
     */
    public int bannerOrder;
    public int showstate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerLinkaddress() {
        return bannerLinkaddress;
    }

    public void setBannerLinkaddress(String bannerLinkaddress) {
        this.bannerLinkaddress = bannerLinkaddress;
    }

    public String getFxImg() {
        return fxImg;
    }

    public void setFxImg(String fxImg) {
        this.fxImg = fxImg;
    }

    public String getSystemURL() {
        return systemURL;
    }

    public void setSystemURL(String systemURL) {
        this.systemURL = systemURL;
    }

    public int getBannerOrder() {
        return bannerOrder;
    }

    public void setBannerOrder(int bannerOrder) {
        this.bannerOrder = bannerOrder;
    }

    public int getShowstate() {
        return showstate;
    }

    public void setShowstate(int showstate) {
        this.showstate = showstate;
    }


    /**
     * Fills the abstract hook with systemURL; if systemURL is null the caller gets null even when
     * bannerUrl is set.
     */
    @Override
    public String getBannerImageUrl() {
        return systemURL;
    }
}

/*
 * Abstract base whose subclasses each report one banner image URL.
 */
package com.zennoria.myStudyroom.bean;

public abstract class BannerImageBean {

    public abstract String getBannerImageUrl();
}

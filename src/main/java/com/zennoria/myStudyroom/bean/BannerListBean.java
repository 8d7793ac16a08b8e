/*
 * Holds the home banners from the server reply's list field.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * The home page banners.
 */
public class BannerListBean {
    public List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }
}

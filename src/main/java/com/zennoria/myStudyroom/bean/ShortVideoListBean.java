package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * A page of short videos.
 */
public class ShortVideoListBean {
    public List<ShortVideoBean> list;

    public List<ShortVideoBean> getList() {
        return list;
    }
}

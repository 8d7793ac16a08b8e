package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * A page of short videos.
 */
public class ShortVideoListBean {
    public List<ShortVideoBean> findForJdbc;

    public List<ShortVideoBean> getFindForJdbc() {
        return findForJdbc;
    }
}

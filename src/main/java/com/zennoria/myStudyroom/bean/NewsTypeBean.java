/*
 * Holds one message category: descriptive Strings, two ints, and a list of MainMessageBean
 * entries.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class NewsTypeBean {

    public String typename;
    public String newscontent;
    public String createtdate;
    /**
     * Set independently of dataOne, so it need not equal dataOne.size(); it reads 0 when never
     * set.
     */
    public int dataOneNum;
    public String typecode;
    /**
     * A primitive int that defaults to 0 when never set.
     */
    public int drawableId;
    /**
     * Null until set; the getter hands back this same list reference.
     */
    public List<MainMessageBean> dataOne;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getNewscontent() {
        return newscontent;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }

    public String getCreatetdate() {
        return createtdate;
    }

    public void setCreatetdate(String createtdate) {
        this.createtdate = createtdate;
    }

    public int getDataOneNum() {
        return dataOneNum;
    }

    public void setDataOneNum(int dataOneNum) {
        this.dataOneNum = dataOneNum;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }


    public List<MainMessageBean> getDataOne() {
        return dataOne;
    }

    public void setDataOne(List<MainMessageBean> dataOne) {
        this.dataOne = dataOne;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}

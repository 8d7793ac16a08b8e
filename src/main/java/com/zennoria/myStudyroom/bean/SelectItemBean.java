/*
 * Describes one item in a selectable list: its text, an optional sexId, a selection flag and a
 * showType meant to hold TYPE_LIGHT or TYPE_GRAY.
 */
package com.zennoria.myStudyroom.bean;

public class SelectItemBean {


    public String content;

    public String sexId = null;

    /**
     * 浅色显示
     */
    public static final int TYPE_LIGHT = 0;

    /**
     * 灰色显示
     */
    public static final int TYPE_GRAY = 1;


    public boolean isSelect = false;


    /**
     * 显示状态
     */
    public int showType;

    /**
     * Constructors without a showType argument leave it at 0, which equals TYPE_LIGHT. showType is
     * not checked against the two constants, so any int is accepted.
     */
    public SelectItemBean() {
    }

    public SelectItemBean(String content) {
        this.content = content;
    }

    public SelectItemBean(String content, int showType) {
        this.content = content;
        this.showType = showType;
    }

    /**
     * Only this constructor sets sexId; the others leave it null.
     */
    public SelectItemBean(String content, int showType, String id) {
        this.content = content;
        this.showType = showType;
        sexId = id;
    }

    public String getContent() {
        return content;
    }

    public String getSexId() {
        return sexId;
    }

    public int getShowType() {
        return showType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSexId(String sexId) {
        this.sexId = sexId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}

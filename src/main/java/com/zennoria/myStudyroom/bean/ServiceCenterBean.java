package com.zennoria.myStudyroom.bean;

/**
 * One question of the customer service centre; open tells whether its answer is shown.
 */
public class ServiceCenterBean {
    public String title;
    public String content;
    public boolean open;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}

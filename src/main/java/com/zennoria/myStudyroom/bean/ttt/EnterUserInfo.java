package com.zennoria.myStudyroom.bean.ttt;

/**
 * A user who entered the live room, and where the room shows their video window.
 */
public class EnterUserInfo {
    public long id;
    public int role;
    public int mShowIndex;
    public float x;
    public float y;

    public EnterUserInfo(long id, int role) {
        this.id = id;
        this.role = role;
    }

    public long getId() {
        return id;
    }

    public void setXYLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

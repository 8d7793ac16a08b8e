package com.zennoria.myStudyroom.bean.ttt;

/**
 * A user who entered the live room, and where the room shows their video window.
 */
public class EnterUserInfo implements Comparable<EnterUserInfo> {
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

    /** Screen order of the video windows: top to bottom, then left to right, then by id. */
    @Override
    public int compareTo(EnterUserInfo other) {
        if (y != other.y) {
            return Float.compare(y, other.y);
        }
        if (x != other.x) {
            return Float.compare(x, other.x);
        }
        return Long.compare(id, other.id);
    }
}

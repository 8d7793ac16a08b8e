package com.zennoria.myStudyroom.bean;

/**
 * A row of a menu: an icon and a name, and either the screen it opens or whether it is selected.
 */
public class MineItemBean {
    public int icon;
    public String name;
    public Class cla;
    public boolean select;

    public MineItemBean(int icon, String name, Class cla) {
        this.icon = icon;
        this.name = name;
        this.cla = cla;
    }

    public MineItemBean(int icon, String name, boolean select) {
        this.icon = icon;
        this.name = name;
        this.select = select;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Class getCla() {
        return cla;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

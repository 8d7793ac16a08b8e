package com.zennoria.myStudyroom.bean;

/**
 * A row of a menu: an icon and a name, and either the screen it opens or whether it is selected.
 */
public class MineItemBean {
    public int icon;
    public String name;
    public Class cla;
    public boolean select;
    /** Promotion shown on a menu row (MinePresenter.loadPromotions); usestate 1 = running. */
    public String title;
    public int usestate;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUsestate() {
        return usestate;
    }

    public void setUsestate(int usestate) {
        this.usestate = usestate;
    }
}

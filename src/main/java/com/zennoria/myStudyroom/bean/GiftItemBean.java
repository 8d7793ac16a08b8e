/*
 * Describes one reward by id, name, icon, a double reward_money and an int reward_nuidun_num, plus
 * an isSelect flag.
 */
package com.zennoria.myStudyroom.bean;

public class GiftItemBean {

    public String id;
    public String reward_name;
    /**
     * A double, so values such as 0.1 are held only approximately and sums can drift in their last
     * digits.
     */
    public double reward_money;
    public int reward_nuidun_num;
    public String reward_icon;
    /**
     * Starts false on a new instance; the accessors isSelect() and setSelect() give the bean
     * property select.
     */
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public double getReward_money() {
        return reward_money;
    }

    public void setReward_money(double reward_money) {
        this.reward_money = reward_money;
    }

    public int getReward_nuidun_num() {
        return reward_nuidun_num;
    }

    public void setReward_nuidun_num(int reward_nuidun_num) {
        this.reward_nuidun_num = reward_nuidun_num;
    }

    public String getReward_icon() {
        return reward_icon;
    }

    public void setReward_icon(String reward_icon) {
        this.reward_icon = reward_icon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

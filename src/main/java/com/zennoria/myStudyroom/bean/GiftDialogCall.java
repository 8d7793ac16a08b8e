/*
 * Bundles one GiftItemBean with four independent boolean flags, an int total, a phones string, a
 * list of GroupMemberBean.GlyBean members and a memberCount. Fields are public and also reachable
 * through accessors, and nothing derives one field from another.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class GiftDialogCall {
    public GiftItemBean bean;
    /**
     * The accessors drop the is prefix, so the bean properties are one, two, three and four, read
     * with isOne() and written with setOne(); nothing stops more than one flag from being true at
     * once.
     */
    public boolean isOne;
    public boolean isTwo;
    public boolean isThree;
    public boolean isFour;
    public int total;
    /**
     * A single String; no splitting or format is applied here.
     */
    public String phones;
    public List<GroupMemberBean.GlyBean> myList;
    /**
     * Stored apart from myList, so it need not equal myList.size().
     */
    public int memberCount;

    public GiftItemBean getBean() {
        return bean;
    }

    public void setBean(GiftItemBean bean) {
        this.bean = bean;
    }

    public boolean isOne() {
        return isOne;
    }

    public void setOne(boolean one) {
        isOne = one;
    }

    public boolean isTwo() {
        return isTwo;
    }

    public void setTwo(boolean two) {
        isTwo = two;
    }

    public boolean isThree() {
        return isThree;
    }

    public void setThree(boolean three) {
        isThree = three;
    }

    public boolean isFour() {
        return isFour;
    }

    public void setFour(boolean four) {
        isFour = four;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public List<GroupMemberBean.GlyBean> getMyList() {
        return myList;
    }

    public void setMyList(List<GroupMemberBean.GlyBean> myList) {
        this.myList = myList;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}

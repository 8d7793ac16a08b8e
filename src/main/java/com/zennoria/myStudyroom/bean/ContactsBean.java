/*
 * Extends Contact with a nickname, avatar URL, phone and a selection flag, and overrides getTarget
 * to choose between the nickname and the phone.
 */
package com.zennoria.myStudyroom.bean;

import android.text.TextUtils;

import lib.ui.widget.list.index.bar.bean.pinyin.Contact;

public class ContactsBean extends Contact {
    public String nickname;
    public String headurl;
    public String learningpartner_phone;

    /**
     * Mutable selection flag held on the bean itself, false until setSelected changes it.
     */
    public boolean isSelected;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getLearningpartner_phone() {
        return learningpartner_phone;
    }

    public void setLearningpartner_phone(String learningpartner_phone) {
        this.learningpartner_phone = learningpartner_phone;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the first non-empty value among nickname and learningpartner_phone, else an empty
     * string, so it never returns null; for example a null nickname with phone set returns the
     * phone.
     */
    @Override
    public String getTarget() {
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        } else if (!TextUtils.isEmpty(learningpartner_phone)){
            return learningpartner_phone;
        } else {
            return "";
        }
    }
}

/*
 * Holds a member listing split into two lists, cy and gly, plus an int counum, and both lists use
 * the nested GlyBean type for each person. GlyBean stores nickname, headurl, phone, position and
 * studycontent, a long stId, a role code and an isSelect flag. GiftDialogCall reuses GlyBean for
 * its myList.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

public class GroupMemberBean {

    /**
     * Stored as given, not computed from the sizes of cy and gly.
     */
    public int counum;
    public List<GlyBean> cy;
    public List<GlyBean> gly;


    public int getCounum() {
        return counum;
    }

    public void setCounum(int counum) {
        this.counum = counum;
    }

    public List<GlyBean> getCy() {
        return cy;
    }

    public void setCy(List<GlyBean> cy) {
        this.cy = cy;
    }

    public List<GlyBean> getGly() {
        return gly;
    }

    public void setGly(List<GlyBean> gly) {
        this.gly = gly;
    }


    /**
     * Static, so entries can be created without a GroupMemberBean instance, which lets lists of
     * them stand alone, as in GiftDialogCall.
     */
    public static class GlyBean {

        public String headurl;
        public String nickname;
        /**
         * A primitive long, so an unset value reads 0 and anything outside the long range cannot
         * be held; DeputyBean keeps stID as a String.
         */
        public long stId;
        public boolean isSelect;
        /**
         * Starts at 3 whenever the implicit no-argument constructor runs, while the other fields
         * start at null, 0 or false; setRole overwrites it with no range check.
         */
        public int role=3;
        public String studycontent;
        public String position;
        public String phone;

        public String getHeadurl() {
            return headurl;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getStId() {
            return stId;
        }

        public void setStId(long stId) {
            this.stId = stId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getStudycontent() {
            return studycontent;
        }

        public void setStudycontent(String studycontent) {
            this.studycontent = studycontent;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}

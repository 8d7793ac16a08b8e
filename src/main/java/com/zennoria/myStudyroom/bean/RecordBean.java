/*
 * Holds a list of study stage entries, each with a type code, a type name and an icon URL.
 */
package com.zennoria.myStudyroom.bean;

import java.util.List;

/**
 * 学习阶段
 */
public class RecordBean {

    public List<StudystageListBean>studystageList;

    public List<StudystageListBean> getStudystageList() {
        return studystageList;
    }

    public void setStudystageList(List<StudystageListBean> studystageList) {
        this.studystageList = studystageList;
    }

    public static class StudystageListBean{
        public String typecode;
        public String typename;
        public String iconurl;

        public String getTypecode() {
            return typecode;
        }

        public String getTypename() {
            return typename;
        }

        /**
         * The headurl accessors read and write the iconurl field. The bean property name is
         * therefore headurl while the field name is iconurl, and anything that matches by one name
         * will not find the other.
         */
        public String getHeadurl() {
            return iconurl;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setHeadurl(String iconurl) {
            this.iconurl = iconurl;
        }
    }
}

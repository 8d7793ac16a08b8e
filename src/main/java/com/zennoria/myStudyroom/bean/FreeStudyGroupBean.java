/*
 * Describes one group type by id, typecode and typename with an int studynum; studynum defaults to
 * 0 and the strings to null.
 */
package com.zennoria.myStudyroom.bean;

public class FreeStudyGroupBean {

    /**
     * An int here but a String in FreeGroupDetailsBean, so moving a value between them needs a
     * conversion.
     */
    public int studynum;
    public String id;
    public String typecode;
    public String typename;

    public int getStudynum() {
        return studynum;
    }

    public void setStudynum(int studynum) {
        this.studynum = studynum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}

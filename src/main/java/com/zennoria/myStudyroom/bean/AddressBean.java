/*
 * Models one address node with its own code and name, its parent's name and code, and a childList
 * of further nodes, which lets a region tree be nested to any depth. equals and hashCode look only
 * at parentcode, so two nodes under the same parent count as equal even when their own codes
 * differ, and a HashSet keeps just one of them.
 */
package com.zennoria.myStudyroom.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class AddressBean {
    public String code;
    public String name;
    public String parentname;
    public String parentcode;
    /**
     * PARENT_CODE is a separate field from parentcode and plays no part in equals or hashCode.
     */
    public String PARENT_CODE;
    public List<AddressBean> childList;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Precondition: the other bean's parentcode must be non-null, because equals is called on
        // it; non-AddressBean arguments fall back to identity comparison.
        if(obj instanceof AddressBean) {
            return ((AddressBean) obj).getParentcode().equals(this.parentcode);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares, keeping the two consistent; parentcode must be
        // non-null here as well.
        return this.parentcode.hashCode();
    }

    public List<AddressBean> getChildList() {
        return childList;
    }

    public void setChildList(List<AddressBean> childList) {
        this.childList = childList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public void setPARENT_CODE(String PARENT_CODE) {
        this.PARENT_CODE = PARENT_CODE;
    }

    public String getPARENT_CODE() {
        return this.PARENT_CODE;
    }
}

/*
 * Holds a list of ListBean entries, each describing one base with its name, address, area and
 * zone, contact details, area size, status, delete flag and introduction text, video and pictures.
 * Both the outer class and the nested ListBean implement Serializable, so a whole list can be put
 * into an Intent extra or a Bundle as one object. Serialization succeeds only while every field
 * value at runtime is itself serializable.
 */
package com.zennoria.myStudyroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape and adding or
 * removing a field changes it; previously serialized data then fails to read back.
 */
public class BaseListBean implements Serializable {

    /**
     * The list's runtime class, such as ArrayList, must also be Serializable for the bean to
     * serialize.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so serializing an entry does not pull in an outer BaseListBean
     * instance.
     */
    public static class ListBean implements Serializable {

        public String id;
        public String baseName;
        public String baseAddress;
        /**
         * createTime is kept as text; nothing here parses it or checks its format.
         */
        public String createTime;
        public String status;
        public String areaName;
        public String zoneName;
        /**
         * delFlag is an int and reads 0 when never set, while status is a String.
         */
        public int delFlag;
        /**
         * areaId and zoneId sit beside areaName and zoneName; nothing here checks that the ids and
         * names agree.
         */
        public String areaId;
        public String zoneId;
        /**
         * baseArea is a double; this class fixes no unit for it.
         */
        public double baseArea;
        public String contacts;
        public String contactsNumber;
        public String baseIntroVideo;
        public String baseIntroduction;
        /**
         * Typed as Object, so it accepts any value; serializing the enclosing bean throws
         * NotSerializableException if the value assigned here is not Serializable.
         */
        public Object basePics;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getBaseAddress() {
            return baseAddress;
        }

        public void setBaseAddress(String baseAddress) {
            this.baseAddress = baseAddress;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getZoneId() {
            return zoneId;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }

        public double getBaseArea() {
            return baseArea;
        }

        public void setBaseArea(double baseArea) {
            this.baseArea = baseArea;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getContactsNumber() {
            return contactsNumber;
        }

        public void setContactsNumber(String contactsNumber) {
            this.contactsNumber = contactsNumber;
        }

        public String getBaseIntroVideo() {
            return baseIntroVideo;
        }

        public void setBaseIntroVideo(String baseIntroVideo) {
            this.baseIntroVideo = baseIntroVideo;
        }

        public String getBaseIntroduction() {
            return baseIntroduction;
        }

        public void setBaseIntroduction(String baseIntroduction) {
            this.baseIntroduction = baseIntroduction;
        }

        public Object getBasePics() {
            return basePics;
        }

        public void setBasePics(Object basePics) {
            this.basePics = basePics;
        }
    }
}

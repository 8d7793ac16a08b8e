package com.zennoria.myStudyroom.bean;

/**
 * The newest app version the server offers: isUpdate 1 means an update is available.
 */
public class downloadBean {
    public int isUpdate;
    public int forceUpdate;
    public String updateDescription;
    public String apkUrl;
    public String versionName;

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}

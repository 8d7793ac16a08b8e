package com.zennoria.myStudyroom.bean.ttt;

/**
 * A runtime permission the app asks for, with the text that tells the user why.
 */
public class MyPermissionBean {
    public String permission;
    public String description;

    public MyPermissionBean(String permission, String description) {
        this.permission = permission;
        this.description = description;
    }

    public String getPermission() {
        return permission;
    }

    public String getDescription() {
        return description;
    }
}

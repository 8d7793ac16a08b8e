/*
 * String constants for Bundle argument keys, most of which GroupMessageFragment reads in onCreate.
 */
package app.chat.group;

public class GroupKeys {
    public static final String
            KEY_GROUP_ID = "group_id",
            KEY_GROUP_NAME = "group_name",
            KEY_ADMIN_PHONE = "admin_phone",
            KEY_CREATE_TIME = "create_time",
            KEY_NONE = "";
}

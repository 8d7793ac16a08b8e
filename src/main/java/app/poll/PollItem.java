/*
 * A plain holder whose meaningful fields depend on its type. Only headUrl and content can change
 * after construction, through their setters; type, iconRes and phone are fixed once the item is
 * built.
 */
package app.poll;

/**
 * 直播间轮播条的一项：TYPE_TIP 固定的提示，TYPE_MEMBER 成员头像和学习内容，TYPE_SOUND 提示音图标和手机号
 */
public class PollItem {
    public static final int TYPE_MEMBER = 0;
    public static final int TYPE_TIP = 1;
    public static final int TYPE_SOUND = -1;

    private int type = TYPE_MEMBER;
    private int iconRes;
    private String phone;
    private String headUrl;
    private String content;

    public PollItem() {
    }

    public PollItem(int type) {
        this.type = type;
    }

    /**
     * Used for sound rows, though any type passed is kept as given; headUrl and content stay null.
     */
    public PollItem(int type, int iconRes, String phone) {
        this.type = type;
        this.iconRes = iconRes;
        this.phone = phone;
    }

    /**
     * Leaves type at its default TYPE_MEMBER, so this is the constructor for member rows.
     */
    public PollItem(String headUrl, String content) {
        this.headUrl = headUrl;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds one gift event as public fields with getters and setters: who sent which gift to whom, how
 * many, and its points. GiftOverlayManager uses giftIcon and receiverName to merge repeats of a
 * gift into one on-screen entry. It adds incoming points to the stored item, checks combo to
 * replay the number animation, and compares timestamp with the clock to expire the entry.
 */
package app.gift.overlay;

/**
 * 礼物项目
 */
public class GiftItem {
    /*礼物名称*/
    public String giftName;
    /*礼物数量*/
    public int count;
    /*礼物连击次数*/
    public int sequence;
    /*礼物图标*/
    public String giftIcon;
    /*赠送人头像*/
    public String senderAvatar;
    /*接收人名称*/
    public String receiverName;
    /*发送人名称*/
    public String senderName = "";
    /*积分*/
    public int points;
    /**
     * When true, a repeat of this gift also replays the number animation on its existing view,
     * besides adding points.
     */
    public boolean combo;
    /* 时间戳 */
    public long timestamp;
    /*礼物标签*/
    public String label;
    /*接收人头像*/
    public String receiverAvatar;

    public GiftItem() {
    }

    /**
     * Fills only the icon, sender avatar, points and receiver name. The other fields keep their
     * defaults unless they are set afterwards, and senderName's default is the empty string.
     */
    public GiftItem(String giftIcon, String senderAvatar, int points, String receiverName) {
        this.giftIcon = giftIcon;
        this.points = points;
        this.count = count;
        this.receiverName = receiverName;
        this.senderAvatar = senderAvatar;

    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }
}

// Stand-in for the app's backend (replacement server, see StubServer): what the live rooms keep besides the
// rooms themselves (gifts, reports, moderation, on-mic plans, kicks), in memory.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live-room data (State.live; see LiveEndpoints). Rooms, their members and audience are Room objects in
 * State.rooms; this keeps, per room, what the live endpoints add to them.
 */
public final class LiveData {

    /** A gift of the catalogue (GiftItemBean). */
    public static final class Gift {
        public final String id;
        public final String name;
        /** Price in niudun; the receiver gets as many star coins. */
        public final int niudun;
        public String icon = "";

        Gift(String id, String name, int niudun) {
            this.id = id;
            this.name = name;
            this.niudun = niudun;
        }
    }

    /** Gifts someone sent to someone in a room (one reward call, one receiver). */
    public static final class GiftSent {
        public final String roomId;
        public final String from;
        public final String to;
        public final String giftId;
        public final int count;
        public final double niudun;
        public final long time = Room.nowSeconds();

        GiftSent(String roomId, String from, String to, String giftId, int count, double niudun) {
            this.roomId = roomId;
            this.from = from;
            this.to = to;
            this.giftId = giftId;
            this.count = count;
            this.niudun = niudun;
        }
    }

    /** A report on a user (reportnote). */
    public static final class Report {
        public final String reporter;
        public final String reported;
        /** The reason codes chosen, in order. */
        public final List<String> reasons;
        public final String groupId;
        /** The screenshots' bytes. */
        public final List<byte[]> images;
        public final long time = Room.nowSeconds();

        Report(String reporter, String reported, List<String> reasons, String groupId, List<byte[]> images) {
            this.reporter = reporter;
            this.reported = reported;
            this.reasons = reasons;
            this.groupId = groupId;
            this.images = images;
        }
    }

    /** A live screenshot sent for moderation (imageCheck). */
    public static final class ImageCheck {
        public final String phone;
        public final String stGroupId;
        public final int bytes;
        public final long time = Room.nowSeconds();

        ImageCheck(String phone, String stGroupId, int bytes) {
            this.phone = phone;
            this.stGroupId = stGroupId;
            this.bytes = bytes;
        }
    }

    /** Gift catalogue, by id in display order. */
    public final Map<String, Gift> gifts = new LinkedHashMap<>();
    public final List<GiftSent> giftsSent = new ArrayList<>();
    /** Report reasons: typecode -> typename, in display order. */
    public final Map<String, String> reportReasons = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    /** Words the text check refuses. */
    public final List<String> bannedWords = new ArrayList<>();
    public final List<ImageCheck> imageChecks = new ArrayList<>();
    /** Minutes until the app sends its next screenshot (CheckBean.effectivetime). */
    public int checkIntervalMinutes = 5;
    /** Room id -> phone -> the learning plan of someone on mic. */
    public final Map<String, Map<String, String>> plans = new LinkedHashMap<>();
    /** Room id -> phone -> the position the app last reported for that member (zhiboPosition). */
    public final Map<String, Map<String, String>> positions = new LinkedHashMap<>();
    /** Room id -> phone -> until when (epoch seconds; Long.MAX_VALUE = for good) the user may not go on mic. */
    public final Map<String, Map<String, Long>> kicked = new LinkedHashMap<>();
    /** Room ids whose chat is muted for everyone (forbidSendMsg), with the mute's end (epoch seconds). */
    public final Map<String, Long> mutedUntil = new LinkedHashMap<>();

    LiveData() {
        addGift("1", "加油", 2);
        addGift("2", "咖啡", 5);
        addGift("3", "鲜花", 10);
        addGift("4", "奖杯", 52);
        reportReasons.put("01", "色情低俗");
        reportReasons.put("02", "辱骂攻击");
        reportReasons.put("03", "广告骚扰");
        reportReasons.put("04", "违法违规");
        reportReasons.put("05", "其他");
        bannedWords.add("傻逼");
        bannedWords.add("操你");
        bannedWords.add("加微信");
        bannedWords.add("代考");
    }

    private void addGift(String id, String name, int niudun) {
        gifts.put(id, new Gift(id, name, niudun));
    }

    static <V> Map<String, V> of(Map<String, Map<String, V>> byRoom, String roomId) {
        Map<String, V> map = byRoom.get(roomId);
        if (map == null) {
            map = new LinkedHashMap<>();
            byRoom.put(roomId, map);
        }
        return map;
    }
}

// Stand-in for the app's backend (replacement server, see StubServer): one online study room, kept in memory.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An online study room (rest/homePage/*, rest/lianmaiStudy/*). All rooms live in {@link State#rooms}
 * (room id -> Room, in creation order); RoomEndpoints creates, lists, searches and opens them, the live
 * endpoints (members, join, leave ...) read and change the same objects.
 * <p>
 * Times are epoch seconds, as the app reads them (crea, dqcrea: TimeUtils.getElapsedHms takes seconds).
 * The host is a member from the start; members are the people on camera ("seats", totalnum of them,
 * host included), the audience watches.
 */
public final class Room {
    /** Price of live time: niudun (User.accountbalance) per minute; kzbsc = the minutes a balance pays for. */
    public static final double NIUDUN_PER_MINUTE = 1.0;

    /** Room id: the groupId of the homePage / lianmaiStudy calls. */
    public final String id;
    /** RTC channel id (numeric, as TTT joinChannel takes it). */
    public final String stGroupId;
    /** IM group id of the room's chat. */
    public final String imGroup;
    /** The host: phone and user id (stID / creat3tId). */
    public final String phone;
    public final long stID;
    public final String theme;
    public final String studycontent;
    /** Seats on camera, host included (the app offers 1, 2 or 4). */
    public final int totalnum;
    /** Null = open room (opentype "0"); else opentype "1" and this password is asked for. */
    public final String password;
    /** Creation time, epoch seconds. */
    public final long crea;
    /** Minutes of live time the host's balance paid for when the room was made. */
    public final long kzbsc;
    /** Phones invited when the room was made (createMyTheme learnphone). */
    public final Set<String> invited = new LinkedHashSet<>();
    /** People on camera: phone -> since when (epoch seconds); the host first. */
    public final Map<String, Long> members = new LinkedHashMap<>();
    /** People watching (phones). */
    public final Set<String> audience = new LinkedHashSet<>();
    /** False once the room is closed (creation failed, host left); closed rooms are not listed or opened. */
    public boolean open = true;
    /** A recorded video shown instead of the live stream; "" = live. */
    public String videourl = "";

    Room(String id, User host, String theme, String studycontent, int totalnum, String password, long crea, long kzbsc) {
        this.id = id;
        this.stGroupId = String.valueOf(800000 + Long.parseLong(id));
        this.imGroup = "@TGS#room" + id;
        this.phone = host.phone;
        this.stID = host.stId;
        this.theme = theme;
        this.studycontent = studycontent;
        this.totalnum = totalnum;
        this.password = password;
        this.crea = crea;
        this.kzbsc = kzbsc;
        members.put(host.phone, crea);
    }

    /** Makes a room hosted by this user and keeps it in the state. */
    public static Room create(State s, User host, String theme, String studycontent, int totalnum, String password, long kzbsc) {
        String id = String.valueOf(s.rooms.size() + 1);
        Room room = new Room(id, host, theme, studycontent, totalnum, password, nowSeconds(), kzbsc);
        s.rooms.put(id, room);
        return room;
    }

    /** The open room with this id; else the reply is "500" with a message. */
    public static Room openRoom(State s, String id) {
        Room room = id == null ? null : s.rooms.get(id);
        if (room == null) {
            throw Reply.failure(Reply.FAIL, "自习室不存在");
        }
        if (!room.open) {
            throw Reply.failure(Reply.FAIL, "自习室已关闭");
        }
        return room;
    }

    /** Open rooms, newest first. */
    public static List<Room> openRooms(State s) {
        List<Room> list = new ArrayList<>();
        for (Room r : s.rooms.values()) {
            if (r.open) {
                list.add(0, r);
            }
        }
        return list;
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** Minutes of live time a balance pays for. */
    public static long paidMinutes(User u) {
        return (long) Math.floor(u.accountbalance / NIUDUN_PER_MINUTE);
    }

    public String opentype() {
        return password == null ? "0" : "1";
    }

    public int vacancynum() {
        return Math.max(0, totalnum - members.size());
    }

    /** Everyone in the room, on camera or watching. */
    public int currentnum() {
        Set<String> all = new LinkedHashSet<>(members.keySet());
        all.addAll(audience);
        return all.size();
    }

    /** Closes the room: nobody is in it any more. */
    public void close() {
        open = false;
        members.clear();
        audience.clear();
    }

    /** A row of the home list / search (HomeBean.FindForJdbc2Bean); the password is not shown. */
    public Map<String, Object> listItem(State s) {
        User host = s.user(phone);
        return Reply.obj("id", id, "phone", phone, "stID", String.valueOf(stID), "stGroupId", stGroupId,
                "imGroup", imGroup, "nickname", host == null ? "" : host.nickname,
                "headurl", host == null ? "" : host.headurl, "studygroup_theme", theme,
                "studycontent", studycontent, "studygroup_type", "2", "opentype", opentype(),
                "crea", String.valueOf(crea), "start_time", "", "totalnum", totalnum,
                "vacancynum", vacancynum(), "videourl", videourl, "xxsc", "", "yxx", "1");
    }

    /** What a user needs to enter the room (QuickBean): dqcrea = now, kzbsc = the minutes the user's balance pays for. */
    public Map<String, Object> joinBean(State s, User user) {
        Map<String, Object> bean = listItem(s);
        bean.put("currentnum", currentnum());
        bean.put("dqcrea", String.valueOf(nowSeconds()));
        bean.put("kzbsc", String.valueOf(paidMinutes(user)));
        return bean;
    }
}

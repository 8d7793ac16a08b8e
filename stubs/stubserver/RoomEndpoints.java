// Stand-in for the app's backend (replacement server, see StubServer): online study rooms (browse, search, join, create).
package stubserver;

import static stubserver.Endpoints.Access.OPEN;
import static stubserver.Endpoints.Access.TOKEN;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * rest/homePage/*, rest/activity/bannerList/ and rest/myManage/myLearn/ (partners to invite).
 * Rooms are {@link Room}s in {@link State#rooms}. Replies carry the field names of HomeBean, QuickBean,
 * CreatRoomBean, BannerListBean and ContactsListBean.
 */
public final class RoomEndpoints {

    /** Search results come with up to this many other rooms to recommend (HomeBean.findForJdbc3). */
    static final int RECOMMENDED = 4;

    private static final Random RANDOM = new Random();

    private RoomEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        e.post("rest/homePage/homePageList", OPEN, req -> homePageList(s, req));
        e.post("rest/activity/bannerList/", OPEN, req -> bannerList(s));
        e.post("rest/homePage/selAddition/", TOKEN, req -> Reply.ok(Room.openRoom(s, req.require("groupId")).joinBean(s, req.user())));
        e.post("rest/homePage/quickAddition/", TOKEN, req -> quickAddition(s, req));
        e.post("rest/homePage/checkPassword/", TOKEN, req -> checkPassword(s, req));
        e.post("rest/homePage/createMyTheme/", TOKEN, req -> createMyTheme(s, req));
        e.post("rest/homePage/createMyThemeFail/", TOKEN, req -> createMyThemeFail(s, req));
        e.post("rest/myManage/myLearn/", TOKEN, req -> myLearn(s, req));
    }

    // ---- browse and search ----

    /** Open rooms, newest first, a page of them; selcondition (a keyword, "null" = none) searches theme, plan, host and id. */
    static Reply homePageList(State s, Request req) {
        int pageSize = number(req, "pageSize", 10);
        int pageNum = number(req, "pageNum", 1);
        String keyword = req.opt("selcondition");
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> others = new ArrayList<>();
        for (Room room : Room.openRooms(s)) {
            if (keyword == null || matches(s, room, keyword.trim())) {
                found.add(room.listItem(s));
            } else if (others.size() < RECOMMENDED) {
                others.add(room.listItem(s));
            }
        }
        return Reply.ok(Reply.obj("findForJdbc2", page(found, pageSize, pageNum),
                "findForJdbc3", keyword == null ? new ArrayList<>() : others));
    }

    static boolean matches(State s, Room room, String keyword) {
        User host = s.user(room.phone);
        return room.theme.contains(keyword) || room.studycontent.contains(keyword) || room.id.equals(keyword)
                || (host != null && host.nickname != null && host.nickname.contains(keyword));
    }

    /** Banners to show (showstate 1), by bannerOrder. */
    static Reply bannerList(State s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> banner : s.banners) {
            if (!"0".equals(String.valueOf(banner.get("showstate")))) {
                list.add(banner);
            }
        }
        list.sort(Comparator.comparingInt(b -> b.get("bannerOrder") == null ? 0 : ((Number) b.get("bannerOrder")).intValue()));
        return Reply.ok(Reply.obj("list", list));
    }

    // ---- join ----

    /** A random open room without a password, hosted by someone else; rooms with a free seat first. */
    static Reply quickAddition(State s, Request req) {
        List<Room> free = new ArrayList<>();
        List<Room> full = new ArrayList<>();
        for (Room room : Room.openRooms(s)) {
            if (room.password == null && !room.phone.equals(req.user().phone)) {
                (room.vacancynum() > 0 ? free : full).add(room);
            }
        }
        List<Room> pick = free.isEmpty() ? full : free;
        if (pick.isEmpty()) {
            return Reply.fail("暂时没有可以加入的自习室，去创建一个吧");
        }
        return Reply.ok(pick.get(RANDOM.nextInt(pick.size())).joinBean(s, req.user()));
    }

    static Reply checkPassword(State s, Request req) {
        Room room = Room.openRoom(s, req.require("groupId"));
        if (room.password != null && !room.password.equals(req.opt("password"))) {
            return Reply.fail("密码错误");
        }
        return Reply.ok("验证成功", null);
    }

    // ---- create ----

    /**
     * Makes a room hosted by the caller. Refusals are "403" with CreatRoomBean.cjstate: "0" = the balance pays
     * for no live time (the app offers to recharge), "1" = the room can't be made as asked.
     * The host's earlier open rooms are closed: one can host one room at a time.
     */
    static Reply createMyTheme(State s, Request req) {
        User host = req.user();
        String theme = req.opt("studygroupTheme");
        String content = req.opt("studycontent");
        if (theme == null || content == null) {
            return refuse("1", "请填写标题和学习计划");
        }
        int totalnum = number(req, "totalnum", 0);
        if (totalnum != 1 && totalnum != 2 && totalnum != 4) {
            return refuse("1", "人数只能是1、2或4人");
        }
        String password = null;
        if ("1".equals(req.opt("opentype"))) {
            password = req.opt("password");
            if (password == null || !password.matches("[A-Za-z0-9]{4,6}")) {
                return refuse("1", "请输入4-6个英文/数字，区分大小写");
            }
        }
        long minutes = Room.paidMinutes(host);
        if (minutes < 1) {
            return refuse("0", "余额不足，请充值后再创建自习室");
        }
        for (Room old : Room.openRooms(s)) {
            if (old.phone.equals(host.phone)) {
                old.close();
            }
        }
        Room room = Room.create(s, host, theme, content, totalnum, password, minutes);
        String learnphone = req.opt("learnphone");
        if (learnphone != null) {
            for (String phone : learnphone.split(",")) {
                if (!phone.trim().isEmpty() && s.user(phone.trim()) != null && !phone.trim().equals(host.phone)) {
                    room.invited.add(phone.trim());
                }
            }
        }
        MessageEndpoints.roomInvitations(s, room);
        return Reply.ok("创建成功", Reply.obj("id", room.id, "stGroupId", room.stGroupId, "imGroup", room.imGroup,
                "creat3tId", String.valueOf(host.stId), "phone", host.phone, "crea", String.valueOf(room.crea),
                "dqcrea", String.valueOf(room.crea), "kzbsc", (double) room.kzbsc, "whiteList", host.whiteList,
                "totalnum", room.totalnum, "studygroup_theme", room.theme, "studycontent", room.studycontent,
                "cjstate", "2"));
    }

    static Reply refuse(String cjstate, String message) {
        return Reply.error(Reply.DENIED, message, Reply.obj("cjstate", cjstate));
    }

    /** The host's live start failed: the room is closed. */
    static Reply createMyThemeFail(State s, Request req) {
        Room room = s.rooms.get(req.require("groupId"));
        if (room == null) {
            return Reply.fail("自习室不存在");
        }
        if (!room.phone.equals(req.user().phone)) {
            return Reply.error(Reply.DENIED, "只有创建者可以关闭自习室");
        }
        room.close();
        return Reply.ok("已关闭", null);
    }

    // ---- partners ----

    /**
     * The caller's study partners, a page of them (ContactsListBean.findForJdbc2 of ContactsBean), and where
     * they study now (list of SelfStudyBean): state 0, an open room a partner is on camera in (id = the room,
     * joined through selAddition); state 1, the free-room seat a partner holds (its group, room and stay).
     */
    static Reply myLearn(State s, Request req) {
        User me = req.own(req.require("phone"));
        List<Map<String, Object>> partners = new ArrayList<>();
        List<Map<String, Object>> studying = new ArrayList<>();
        for (String phone : me.partners) {
            User p = s.user(phone);
            if (p == null) {
                continue;
            }
            partners.add(Reply.obj("learningpartner_phone", p.phone, "nickname", p.nickname, "headurl", p.headurl));
            for (Room room : Room.openRooms(s)) {
                if (room.members.containsKey(p.phone)) {
                    studying.add(Reply.obj("headurl", p.headurl, "nickname", p.nickname, "id", room.id,
                            "studyroom_id", room.id, "studygroup_id", room.id,
                            "opentype", Integer.parseInt(room.opentype()), "state", 0));
                }
            }
            FreeRooms.Seat seat = s.freeRooms.seatOf(p.phone);
            if (seat != null) {
                studying.add(Reply.obj("headurl", p.headurl, "nickname", p.nickname, "id", seat.taskId,
                        "studyroom_id", seat.room.id, "studygroup_id", seat.room.group.id,
                        "typecode", seat.room.group.typecode, "opentype", 0, "state", 1));
            }
        }
        return Reply.ok(Reply.obj("findForJdbc2", page(partners, number(req, "pageSize", 100), number(req, "pageNum", 1)),
                "list", studying));
    }

    // ---- helpers ----

    static <T> List<T> page(List<T> all, int pageSize, int pageNum) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        if (pageSize <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static int number(Request req, String field, int absent) {
        String v = req.opt(field);
        if (v == null) {
            return absent;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Reply.failure(Reply.FAIL, "参数错误 " + field);
        }
    }
}

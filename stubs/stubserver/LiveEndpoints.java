// Stand-in for the app's backend (replacement server, see StubServer): the live rooms' endpoints.
package stubserver;

import static stubserver.Endpoints.Access.TOKEN;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * rest/lianmaiStudy/*, reporting (rest/myManage/reportnote*), content checks
 * (rest/tupucheck/*) and the live-time refresh after a recharge (rest/payment/refreshAccountbalance).
 * Rooms are RoomEndpoints' Room objects: on camera = Room.members (the host first), watching = Room.audience.
 * Someone who opens a room's lists without being in it has entered it and joins the audience.
 * Money: gifts spend the sender's niudun (Wallet.spendNiudun) and pay the receivers star coins (Wallet.addIncome).
 */
public final class LiveEndpoints {

    /** studyOut / appOutUser outification: "01" the room (the host: the room closes), "02" the mic. */
    static final String OUT_ROOM = "01";
    static final String OUT_MIC = "02";
    /** Niudun a like costs (praiseAndReward); the host gets as many star coins. */
    static final int LIKE_NIUDUN = 2;

    private LiveEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        for (LiveData.Gift gift : s.live.gifts.values()) {
            gift.icon = s.files.store(s.baseUrl, "gift", "image/png", icon(gift.id));
        }
        e.post("rest/lianmaiStudy/groupMember/", TOKEN, req -> groupMember(s, req));
        e.post("rest/lianmaiStudy/groupAudience/", TOKEN, req -> groupAudience(s, req));
        e.post("rest/lianmaiStudy/userDetails/", TOKEN, req -> userDetails(s, req, s.user(req.require("phone"))));
        e.post("rest/lianmaiStudy/chatListUserDetails/", TOKEN, req -> userDetails(s, req, byImName(s, req.require("imusername"))));
        e.post("rest/lianmaiStudy/rewardManageList/", TOKEN, req -> rewardManageList(s, req));
        e.post("rest/lianmaiStudy/reward/", TOKEN, req -> reward(s, req));
        e.post("rest/lianmaiStudy/praiseAndReward/", TOKEN, req -> praise(s, req));
        e.post("rest/lianmaiStudy/receivedEncourage/", TOKEN, req -> receivedEncourage(s, req));
        e.post("rest/lianmaiStudy/iwantLianxian/", TOKEN, req -> goOnMic(s, req));
        e.post("rest/lianmaiStudy/zhiboPosition/", TOKEN, req -> position(s, req));
        e.post("rest/lianmaiStudy/forbidSendMsg/", TOKEN, req -> muteAll(s, req));
        e.post("rest/lianmaiStudy/studyAbnormalOut/", TOKEN, req -> abnormalOut(s, req));
        e.post("rest/lianmaiStudy/appOutUser/", TOKEN, req -> kick(s, req));
        e.post("rest/lianmaiStudy/studyOut/", TOKEN, req -> leave(s, req));
        e.post("rest/lianmaiStudy/plusLearningpartner/", TOKEN, req -> addPartner(s, req));
        e.post("rest/myManage/reportnoteOption/", TOKEN, req -> reportOptions(s));
        e.post("rest/myManage/reportnote/", TOKEN, req -> report(s, req));
        e.post("rest/payment/refreshAccountbalance/", TOKEN, req ->
                Reply.ok(Reply.obj("kzbsc", Room.paidMinutes(req.own(req.require("phone"))))));
        e.post("rest/tupucheck/imageCheck/", TOKEN, req -> imageCheck(s, req));
        e.post("rest/tupucheck/textCheck/", TOKEN, req -> textCheck(s, req));
    }

    // ---- who is in the room ----

    /** The host (gly) and the others on camera (cy), with their seat positions; counum = people on camera. */
    static Reply groupMember(State s, Request req) {
        Room room = Room.openRoom(s, req.require("groupId"));
        enter(room, req.user());
        List<Object> gly = new ArrayList<>();
        List<Object> cy = new ArrayList<>();
        int seat = 0;
        for (String phone : room.members.keySet()) {
            seat++;
            Map<String, Object> row = glyBean(s, room, phone, String.valueOf(seat));
            (phone.equals(room.phone) ? gly : cy).add(row);
        }
        return Reply.ok(Reply.obj("gly", gly, "cy", cy, "counum", room.members.size()));
    }

    /** A page of the audience (cy); counum = everyone watching. */
    static Reply groupAudience(State s, Request req) {
        Room room = Room.openRoom(s, req.require("groupId"));
        enter(room, req.user());
        List<Object> rows = new ArrayList<>();
        for (String phone : room.audience) {
            rows.add(glyBean(s, room, phone, ""));
        }
        int pageSize = RoomEndpoints.number(req, "pageSize", 10);
        int pageNum = RoomEndpoints.number(req, "pageNum", 1);
        return Reply.ok(Reply.obj("cy", RoomEndpoints.page(rows, pageSize, pageNum), "gly", new ArrayList<>(),
                "counum", room.audience.size()));
    }

    /** Someone not in the room who looks at it has come in: they watch. */
    static void enter(Room room, User user) {
        if (!room.members.containsKey(user.phone)) {
            room.audience.add(user.phone);
        }
    }

    static Map<String, Object> glyBean(State s, Room room, String phone, String position) {
        User u = s.user(phone);
        String plan = phone.equals(room.phone) ? room.studycontent : LiveData.of(s.live.plans, room.id).get(phone);
        return Reply.obj("phone", phone, "nickname", u == null ? phone : u.nickname,
                "headurl", u == null ? "" : u.headurl, "stId", u == null ? 0 : u.stId,
                "studycontent", plan == null ? "" : plan, "position", position,
                "role", phone.equals(room.phone) ? 1 : 0);
    }

    static User byImName(State s, String imusername) {
        for (User u : s.users()) {
            if (imusername.equals(u.imusername)) {
                return u;
            }
        }
        return null;
    }

    /** A user's card in a room (UserDetailBean.userDetails); crea = since when they are on camera. */
    static Reply userDetails(State s, Request req, User u) {
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        User viewer = req.user();
        Room room = s.rooms.get(req.opt("groupId"));
        Long since = room == null ? null : room.members.get(u.phone);
        Map<String, Object> card = SignEndpoints.userCard(u, viewer, since == null ? 0 : since);
        card.put("groupID", room == null ? "" : room.id);
        return Reply.ok(Reply.obj("userDetails", card));
    }

    // ---- gifts ----

    static Reply rewardManageList(State s, Request req) {
        User u = req.own(req.require("phone"));
        List<Object> gifts = new ArrayList<>();
        for (LiveData.Gift g : s.live.gifts.values()) {
            gifts.add(Reply.obj("id", g.id, "reward_name", g.name, "reward_icon", g.icon,
                    "reward_nuidun_num", g.niudun, "reward_money", g.niudun / Wallet.NIUDUN_PER_YUAN));
        }
        return Reply.ok(Reply.obj("accountbalan", Wallet.niudun(u), "findForJdbc", gifts));
    }

    /**
     * share gifts of rewardId to each on-camera member in phones ("a,b,"): the sender pays
     * price x share x receivers niudun, each receiver gets price x share star coins.
     */
    static Reply reward(State s, Request req) {
        User sender = req.own(req.require("phone"));
        Room room = Room.openRoom(s, req.require("groupId"));
        LiveData.Gift gift = s.live.gifts.get(req.require("rewardId"));
        if (gift == null) {
            return Reply.fail("礼物不存在");
        }
        int count = RoomEndpoints.number(req, "share", 0);
        if (count < 1) {
            return Reply.fail("请选择礼物数量");
        }
        List<User> receivers = new ArrayList<>();
        for (String phone : req.require("phones").split(",")) {
            String p = phone.trim();
            if (p.isEmpty()) {
                continue;
            }
            if (!room.members.containsKey(p) || s.user(p) == null) {
                return Reply.fail("学播已不在直播位上");
            }
            receivers.add(s.user(p));
        }
        if (receivers.isEmpty()) {
            return Reply.fail("请选择您要打赏的学播");
        }
        double each = (double) gift.niudun * count;
        double total = each * receivers.size();
        if (!Wallet.spendNiudun(sender, total, "打赏{" + gift.name + "x" + count + "}")) {
            return Reply.error(Reply.FAIL, "牛盾余额不足，请充值", Reply.obj("accountbalan", Wallet.niudun(sender)));
        }
        for (User to : receivers) {
            Wallet.addIncome(to, sender.nickname, "收到" + gift.name + "x" + count, each);
            s.live.giftsSent.add(new LiveData.GiftSent(room.id, sender.phone, to.phone, gift.id, count, each));
        }
        return Reply.ok("打赏成功", Reply.obj("accountbalan", Wallet.niudun(sender)));
    }

    /** A like for the host (adminphone) from myphone: LIKE_NIUDUN niudun to the host as star coins. */
    static Reply praise(State s, Request req) {
        User me = req.own(req.require("myphone"));
        User host = s.user(req.require("adminphone"));
        if (host == null) {
            return Reply.fail("用户不存在");
        }
        if (!Wallet.spendNiudun(me, LIKE_NIUDUN, "给{" + host.nickname + "}点赞")) {
            return Reply.fail("牛盾余额不足，请充值");
        }
        Wallet.addIncome(host, me.nickname, "收到点赞", LIKE_NIUDUN);
        host.dianzannum++;
        return Reply.ok("点赞成功", null);
    }

    /** Gifts the caller received in a room, newest first (EncourageInListBean). */
    static Reply receivedEncourage(State s, Request req) {
        User me = req.own(req.require("phone"));
        String roomId = req.require("groupId");
        List<Object> rows = new ArrayList<>();
        int num = 0;
        double sum = 0;
        for (LiveData.GiftSent g : s.live.giftsSent) {
            if (g.roomId.equals(roomId) && g.to.equals(me.phone)) {
                User from = s.user(g.from);
                num += g.count;
                sum += g.niudun;
                rows.add(0, Reply.obj("nickname", from == null ? g.from : from.nickname, "starcoin", g.niudun,
                        "num", g.count, "sumStarcoin", g.niudun));
            }
        }
        return Reply.ok(Reply.obj("num", num, "sumStarcoin", sum, "findForJdbc",
                RoomEndpoints.page(rows, RoomEndpoints.number(req, "pageSize", 20), RoomEndpoints.number(req, "pageNum", 1))));
    }

    // ---- on mic ----

    /**
     * Go on camera in a room (DeputyBean). Refusals are "403" with DeputyBean.state: "0" no free seat,
     * "1" the balance pays for no live time; "500" for a user kicked off this room's mic.
     */
    static Reply goOnMic(State s, Request req) {
        User me = req.own(req.require("phone"));
        Room room = Room.openRoom(s, req.require("groupId"));
        Long until = LiveData.of(s.live.kicked, room.id).get(me.phone);
        if (until != null && until > Room.nowSeconds()) {
            return Reply.fail("你已被移出直播位，暂时不能连麦");
        }
        if (!room.members.containsKey(me.phone)) {
            if (room.vacancynum() == 0) {
                return Reply.error(Reply.DENIED, "直播位置已满", Reply.obj("state", "0"));
            }
            if (Room.paidMinutes(me) < 1) {
                return Reply.error(Reply.DENIED, "余额不足，请充值", Reply.obj("state", "1"));
            }
            room.audience.remove(me.phone);
            room.members.put(me.phone, Room.nowSeconds());
        }
        String plan = req.opt("studycontent");
        LiveData.of(s.live.plans, room.id).put(me.phone, plan == null ? "" : plan);
        return Reply.ok("连麦成功", Reply.obj("id", room.id, "stGroupId", room.stGroupId, "imGroup", room.imGroup,
                "stID", String.valueOf(room.stID), "phone", room.phone, "crea", String.valueOf(room.crea),
                "dqcrea", String.valueOf(room.members.get(me.phone)), "kzbsc", Room.paidMinutes(me),
                "whiteList", me.whiteList, "totalnum", String.valueOf(room.totalnum),
                "studygroup_theme", room.theme, "studycontent", plan == null ? "" : plan,
                "studygroup_type", "2", "videourl", room.videourl, "state", "2",
                "accountbalance", String.valueOf(Wallet.niudun(me))));
    }

    /** The position the app shows its user at (a heartbeat of someone on camera). */
    static Reply position(State s, Request req) {
        User me = req.own(req.require("phone"));
        Room room = Room.openRoom(s, req.require("groupId"));
        if (!room.members.containsKey(me.phone)) {
            return Reply.fail("你不在直播位上");
        }
        LiveData.of(s.live.positions, room.id).put(me.phone, req.require("position"));
        return userDetails(s, req, me);
    }

    // ---- the host's controls ----

    /** Mutes (ShutUpTime seconds > 0) or unmutes ("0") the room's chat; only the host may. */
    static Reply muteAll(State s, Request req) {
        Room room = Room.openRoom(s, req.require("groupId"));
        if (!room.phone.equals(req.user().phone)) {
            return Reply.error(Reply.DENIED, "只有房主可以设置全员禁言");
        }
        long seconds;
        try {
            seconds = Long.parseLong(req.require("ShutUpTime"));
        } catch (NumberFormatException ex) {
            return Reply.fail("禁言时长不正确");
        }
        if (seconds > 0) {
            long end = Long.MAX_VALUE - Room.nowSeconds() > seconds ? Room.nowSeconds() + seconds : Long.MAX_VALUE;
            s.live.mutedUntil.put(room.id, end);
            return Reply.ok("已开启全员禁言", null);
        }
        s.live.mutedUntil.remove(room.id);
        return Reply.ok("已关闭全员禁言", null);
    }

    /**
     * Takes a user (stId) off camera ("02"; typecode yitian / santian / yongjiu: for how long they may not come
     * back on mic) or ends the host's room ("01"). Only the room's host or a whitelisted user may.
     */
    static Reply kick(State s, Request req) {
        User operator = req.own(req.require("phone"));
        Room room = Room.openRoom(s, req.require("groupId"));
        if (!room.phone.equals(operator.phone) && !"1".equals(operator.whiteList)) {
            return Reply.error(Reply.DENIED, "无权操作");
        }
        User target = byStId(s, req.require("stId"));
        if (target == null || !room.members.containsKey(target.phone)) {
            return Reply.fail("该用户不在直播位上");
        }
        if (target.phone.equals(room.phone)) {
            if (!OUT_ROOM.equals(req.opt("outification"))) {
                return Reply.fail("房主不能被移下直播位");
            }
            room.close();
            return Reply.ok("已关闭自习室", null);
        }
        long days;
        String typecode = req.opt("typecode");
        if ("yitian".equals(typecode)) {
            days = 1;
        } else if ("santian".equals(typecode)) {
            days = 3;
        } else if ("yongjiu".equals(typecode)) {
            days = -1;
        } else {
            return Reply.fail("请选择移出时长");
        }
        room.members.remove(target.phone);
        room.audience.add(target.phone);
        LiveData.of(s.live.kicked, room.id).put(target.phone, days < 0 ? Long.MAX_VALUE : Room.nowSeconds() + days * 86400);
        return Reply.ok("已移出直播位", null);
    }

    // ---- leaving ----

    /** The caller leaves: off camera ("02") or out of the room ("01"); the host leaving closes the room. */
    static Reply leave(State s, Request req) {
        User me = req.own(req.require("phone"));
        Room room = s.rooms.get(req.require("groupId"));
        if (room == null) {
            return Reply.fail("自习室不存在");
        }
        if (room.open) {
            if (me.phone.equals(room.phone)) {
                room.close();
            } else {
                room.members.remove(me.phone);
                if (OUT_MIC.equals(req.opt("outification"))) {
                    room.audience.add(me.phone);
                } else {
                    room.audience.remove(me.phone);
                }
            }
        }
        return Reply.ok("已退出", null);
    }

    /** Someone (stId) dropped out of the live channel (stGroupId): they are off camera; the host: the room closes. */
    static Reply abnormalOut(State s, Request req) {
        User u = byStId(s, req.require("stId"));
        String channel = req.require("stGroupId");
        for (Room room : s.rooms.values()) {
            if (room.open && room.stGroupId.equals(channel)) {
                if (u == null) {
                    return Reply.fail("用户不存在");
                }
                if (u.phone.equals(room.phone)) {
                    room.close();
                } else {
                    room.members.remove(u.phone);
                }
                return Reply.ok(null);
            }
        }
        return Reply.fail("直播间不存在");
    }

    static User byStId(State s, String stId) {
        for (User u : s.users()) {
            if (String.valueOf(u.stId).equals(stId)) {
                return u;
            }
        }
        return null;
    }

    // ---- partners ----

    /** loginphone asks phone to be study partners; the request waits in phone's User.partnerRequests. */
    static Reply addPartner(State s, Request req) {
        User me = req.own(req.require("loginphone"));
        User other = s.user(req.require("phone"));
        if (other == null) {
            return Reply.fail("用户不存在");
        }
        if (other.phone.equals(me.phone)) {
            return Reply.fail("不能添加自己为学伴");
        }
        if (me.partners.contains(other.phone)) {
            return Reply.fail("你们已经是学伴了");
        }
        other.partnerRequests.add(me.phone);
        MessageEndpoints.partnerRequest(s, me, other);
        return Reply.ok("请求已发送", null);
    }

    // ---- reports and checks ----

    static Reply reportOptions(State s) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, String> r : s.live.reportReasons.entrySet()) {
            rows.add(Reply.obj("typecode", r.getKey(), "typename", r.getValue()));
        }
        return Reply.ok(Reply.obj("findForJdbc", rows));
    }

    /** A report by reportPhone on theReportPhone, with reason codes ("01,03") and at least one screenshot. */
    static Reply report(State s, Request req) {
        User me = req.own(req.require("reportPhone"));
        User reported = s.user(req.require("theReportPhone"));
        if (reported == null) {
            return Reply.fail("被举报的用户不存在");
        }
        if (reported.phone.equals(me.phone)) {
            return Reply.fail("不能举报自己");
        }
        List<String> reasons = new ArrayList<>();
        for (String code : req.require("reportReasonCode").split(",")) {
            String c = code.trim();
            if (!s.live.reportReasons.containsKey(c)) {
                return Reply.fail("举报原因不正确");
            }
            reasons.add(c);
        }
        List<byte[]> images = new ArrayList<>();
        for (Wire.Part part : req.files()) {
            if (Files.imageType(part.data) == null) {
                return Reply.fail("截图格式不正确");
            }
            images.add(part.data);
        }
        if (images.isEmpty()) {
            return Reply.fail("请上传截图");
        }
        s.live.reports.add(new LiveData.Report(me.phone, reported.phone, reasons, req.opt("groupId"), images));
        return Reply.ok("举报成功", null);
    }

    /** Keeps the screenshot and tells the app when to send the next one (CheckBean). */
    static Reply imageCheck(State s, Request req) {
        User me = req.own(req.require("phone"));
        if (req.files().isEmpty() || Files.imageType(req.files().get(0).data) == null) {
            return Reply.fail("截图格式不正确");
        }
        s.live.imageChecks.add(new LiveData.ImageCheck(me.phone, req.require("stGroupId"), req.files().get(0).data.length));
        return Reply.ok(Reply.obj("violationoperation", 0, "effectivetime", s.live.checkIntervalMinutes));
    }

    /** Chat text: refused if it holds a banned word or the room's chat is muted for this user. */
    static Reply textCheck(State s, Request req) {
        User me = req.own(req.require("phone"));
        String content = req.opt("content");
        if (content == null) {
            return Reply.fail("请输入内容");
        }
        for (String word : s.live.bannedWords) {
            if (content.contains(word)) {
                return Reply.fail("内容含有违规词，请文明发言");
            }
        }
        for (Room room : s.rooms.values()) {
            Long until = s.live.mutedUntil.get(room.id);
            if (room.open && until != null && until > Room.nowSeconds() && !room.phone.equals(me.phone)
                    && (room.members.containsKey(me.phone) || room.audience.contains(me.phone))) {
                return Reply.fail("房主开启了全员禁言");
            }
        }
        return Reply.ok(null);
    }

    /** A small picture for a gift of the catalogue: a disc in the gift's colour. */
    static byte[] icon(String id) {
        Color[] colors = {new Color(0xF9759C), new Color(0xFECD00), new Color(0x26588B), new Color(0x0FB124)};
        int i = Math.abs(id.hashCode()) % colors.length;
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(colors[i]);
        g.fillOval(4, 4, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}

// Stand-in for the app's backend (replacement server, see StubServer): the message centre and study partners.
package stubserver;

import static stubserver.Endpoints.Access.TOKEN;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * rest/learningpartner/*: message types with unread counts, message lists and details,
 * one-click read / clear, partner requests (answered with saveLearn or throughValidation), room invitations
 * (accepted or refused with refuseAnInvitation), deleting a partner. Messages live in {@link State#messages}.
 * <p>
 * Messages come from the other areas: a partner request (lianmaiStudy/plusLearningpartner) gives the asked
 * user a request ("1") and the asker a "sent" note ("3"); a room made with invited partners
 * (homePage/createMyTheme) gives each of them an invitation ("4", "10" when the host invited them before);
 * a like on a punch card gives its owner a dianzan message. Requests and invitations are also queued as a
 * Getui transmission {"name":"2","phone":messageId} (Messages.pushes), which opens the app's pop-up.
 * The answers give the other side a note: accepted ("2" partners now / "6" invitation accepted) or refused ("5").
 */
public final class MessageEndpoints {

    private MessageEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        e.post("rest/learningpartner/newstypeList/", TOKEN, req -> typeList(s, req));
        e.post("rest/learningpartner/newsrecord/", TOKEN, req -> list(s, req));
        e.post("rest/learningpartner/newsrecordDetails/", TOKEN, req -> details(s, req));
        e.post("rest/learningpartner/saveLearn/", TOKEN, req -> acceptPartner(s, req));
        e.post("rest/learningpartner/throughValidation/", TOKEN, req -> acceptPartner(s, req));
        e.post("rest/learningpartner/delLearn/", TOKEN, req -> deletePartner(s, req));
        e.post("rest/learningpartner/bannerLinkaddress/", TOKEN, req -> bannerClick(s, req));
        e.post("rest/learningpartner/oneClickClear/", TOKEN, req -> clear(s, req));
        e.post("rest/learningpartner/oneClickRead/", TOKEN, req -> readAll(s, req));
        e.post("rest/learningpartner/refuseAnInvitation/", TOKEN, req -> answerInvitation(s, req));
    }

    // ---- where messages come from ----

    /** from asks to to be study partners: to gets a request to verify (pushed), from a note that it was sent. */
    public static void partnerRequest(State s, User from, User to) {
        Messages.Message request = s.messages.latest(to.phone, from.phone, Messages.PARTNER, Messages.WAITING_FOR_ME);
        if (request != null) {
            // asked again: the waiting request is renewed (and unread again) instead of doubled
            request.time = LocalDateTime.now();
            request.read = false;
        } else {
            request = s.messages.add(to.phone, Messages.HYDT, Messages.PARTNER, Messages.WAITING_FOR_ME, from.phone,
                    from.nickname + "请求添加你为学伴");
        }
        if (s.messages.latest(from.phone, to.phone, Messages.PARTNER, Messages.SENT) == null) {
            Messages.Message sent = s.messages.add(from.phone, Messages.HYDT, Messages.PARTNER, Messages.SENT,
                    to.phone, "你已向" + to.nickname + "发送学伴请求，等待对方验证");
            sent.read = true;
        }
        pushDialog(s, to, request);
    }

    /** The invited partners of a new room each get an invitation (pushed). */
    public static void roomInvitations(State s, Room room) {
        User host = s.user(room.phone);
        for (String phone : room.invited) {
            User to = s.user(phone);
            if (to == null || host == null) {
                continue;
            }
            boolean before = s.messages.latest(phone, host.phone, Messages.INVITATION, Messages.INVITED,
                    Messages.AGAIN, Messages.REFUSED, Messages.ACCEPTED) != null;
            Messages.Message m = s.messages.add(phone, Messages.HYDT, Messages.INVITATION,
                    before ? Messages.AGAIN : Messages.INVITED, host.phone,
                    host.nickname + "邀请你加入自习室「" + room.theme + "」一起学习");
            m.groupID = room.id;
            pushDialog(s, to, m);
        }
    }

    /** Someone liked a punch card: its owner hears of it (not of their own likes). */
    public static void liked(State s, User owner, User liker, String pictureUrl) {
        if (owner.phone.equals(liker.phone)) {
            return;
        }
        Messages.Message m = s.messages.add(owner.phone, Messages.DIANZAN, "0", "", liker.phone,
                liker.nickname + "赞了你的打卡");
        m.clockurl = pictureUrl == null ? "" : pictureUrl;
    }

    static void pushDialog(State s, User to, Messages.Message m) {
        JsonObject payload = new JsonObject();
        payload.addProperty("name", "2");
        payload.addProperty("phone", m.id);
        s.messages.push(to, payload.toString());
    }

    // ---- the message centre ----

    /** Per type: unread count (dataOneNum) and the newest message (dataOne); totalnum = all unread. */
    static Reply typeList(State s, Request req) {
        User me = req.own(req.require("phone"));
        LocalDateTime now = LocalDateTime.now();
        List<Object> types = new ArrayList<>();
        int total = 0;
        for (String[] type : Messages.TYPES) {
            List<Messages.Message> all = s.messages.of(me.phone, type[0]);
            int unread = s.messages.unread(me.phone, type[0]);
            total += unread;
            List<Object> newest = new ArrayList<>();
            if (!all.isEmpty()) {
                newest.add(row(s, all.get(0), now));
            }
            types.add(Reply.obj("typecode", type[0], "typename", type[1], "dataOneNum", unread, "dataOne", newest,
                    "newscontent", all.isEmpty() ? "" : all.get(0).content,
                    "createtdate", all.isEmpty() ? "" : all.get(0).createtdate()));
        }
        return Reply.ok(Reply.obj("totalnum", String.valueOf(total), "findForJdbc", types));
    }

    /**
     * A page of one type, newest first; num = its unread count. Likes and system messages have no detail
     * to open, so a page of them is read once listed; partner activity is read by opening it (details).
     */
    static Reply list(State s, Request req) {
        User me = req.own(req.require("phone"));
        String type = type(req.require("newsdtype"));
        int unread = s.messages.unread(me.phone, type);
        List<Messages.Message> page = RoomEndpoints.page(s.messages.of(me.phone, type),
                RoomEndpoints.number(req, "pageSize", 20), RoomEndpoints.number(req, "pageNum", 1));
        LocalDateTime now = LocalDateTime.now();
        List<Object> rows = new ArrayList<>();
        for (Messages.Message m : page) {
            rows.add(row(s, m, now));
            if (!Messages.HYDT.equals(type)) {
                m.read = true;
            }
        }
        return Reply.ok(Reply.obj("num", String.valueOf(unread), "findForJdbc", rows));
    }

    /** One message with the card of the user it is from (UserDetailsBean); opening it reads it. */
    static Reply details(State s, Request req) {
        User me = req.own(req.require("phone"));
        Messages.Message m = mine(s, me, req.require("id"));
        m.read = true;
        User from = s.user(m.from);
        Map<String, Object> bean = Reply.obj("newstype", m.newstype, "newsstate", m.state(LocalDateTime.now()),
                "newscontent", m.content, "createtdate", m.createtdate(), "groupID", m.groupID, "opentype", "0");
        if (from != null) {
            bean.putAll(Reply.obj("phone", from.phone, "nickname", from.nickname, "sex", SignEndpoints.sex(from),
                    "headurl", from.headurl, "address", from.address, "studystage_name", from.studystageName,
                    "studytarget", from.studytarget, "studytimesurface", from.studytimesurface,
                    "xxsc", SignEndpoints.hours(from.studySeconds), "num", from.partners.size(),
                    "dianzannum", String.valueOf(from.dianzannum), "xueb", me.partners.contains(from.phone) ? "1" : "0",
                    "crea", "0"));
        }
        Room room = s.rooms.get(m.groupID);
        if (room != null) {
            // an invitee is shown the password of a locked room, to enter with
            bean.put("opentype", room.opentype());
            bean.put("password", room.password == null ? "" : room.password);
        }
        return Reply.ok(bean);
    }

    static Map<String, Object> row(State s, Messages.Message m, LocalDateTime now) {
        User from = s.user(m.from);
        String nickname = from == null ? "" : from.nickname;
        return Reply.obj("id", m.id, "groupID", m.groupID, "newstype", m.newstype, "newsstate", m.state(now),
                "newsread", m.read ? "1" : "0", "newscontent", m.content, "title", m.title,
                "nickname", nickname, "nikename", nickname, "headurl", from == null ? "" : from.headurl,
                "createtdate", m.createtdate(), "clockurl", m.clockurl, "banner_url", m.bannerUrl,
                "banner_linkaddress", m.bannerLink, "fsrphone", m.from == null ? "" : m.from, "jsrphone", m.owner,
                "dianzanphone", Messages.DIANZAN.equals(m.typecode) ? m.from : "", "is_showphone", "0");
    }

    /** All of my messages are read. */
    static Reply readAll(State s, Request req) {
        User me = req.own(req.require("phone"));
        for (Messages.Message m : s.messages.of(me.phone, null)) {
            m.read = true;
        }
        return Reply.ok("已全部标为已读", null);
    }

    /** My messages of one type (identification) are deleted. */
    static Reply clear(State s, Request req) {
        User me = req.own(req.require("phone"));
        s.messages.clear(me.phone, type(req.require("identification")));
        return Reply.ok("已清空", null);
    }

    /** A click on a system message's banner, counted by link. */
    static Reply bannerClick(State s, Request req) {
        String link = req.require("banner_linkaddress");
        s.messages.linkClicks.merge(link, 1, Integer::sum);
        return Reply.ok(null);
    }

    // ---- partners ----

    /** I verify a partner request (message id): we are partners; the asker hears of it. */
    static Reply acceptPartner(State s, Request req) {
        User me = req.own(req.require("phone"));
        Messages.Message m = mine(s, me, req.require("id"));
        if (!Messages.PARTNER.equals(m.newstype) || m.from == null) {
            return Reply.fail("这不是学伴请求");
        }
        User from = s.user(m.from);
        if (from == null) {
            return Reply.fail("用户不存在");
        }
        String state = m.state(LocalDateTime.now());
        if (Messages.AGAIN.equals(state)) {
            return Reply.fail("学伴请求已过期，请重新添加");
        }
        if (!Messages.WAITING_FOR_ME.equals(state) || me.partners.contains(from.phone)) {
            return Reply.fail("你们已经是学伴了");
        }
        me.partners.add(from.phone);
        from.partners.add(me.phone);
        me.partnerRequests.remove(from.phone);
        from.partnerRequests.remove(me.phone);
        m.newsstate = Messages.ACQUAINTED;
        Messages.Message sent = s.messages.latest(from.phone, me.phone, Messages.PARTNER, Messages.SENT);
        if (sent != null) {
            sent.newsstate = Messages.ACQUAINTED;
        }
        s.messages.add(from.phone, Messages.HYDT, Messages.PARTNER, Messages.ACQUAINTED, me.phone,
                me.nickname + "通过了你的学伴验证，你们已经是学伴了");
        return Reply.ok("已通过验证", null);
    }

    /** I end a partnership (learnphone), on both sides. */
    static Reply deletePartner(State s, Request req) {
        User me = req.own(req.require("phone"));
        String other = req.require("learnphone");
        if (!me.partners.remove(other)) {
            return Reply.fail("对方不是你的学伴");
        }
        User u = s.user(other);
        if (u != null) {
            u.partners.remove(me.phone);
        }
        return Reply.ok("已删除学伴", null);
    }

    // ---- room invitations ----

    /**
     * identification "1" accepts the invitation (message id), "0" refuses it. Accepting needs the room to be
     * open, a free seat (else "403" with DeputyBean.state "0") and live time paid for (else state "1"), as
     * going on mic does; the reply is the room to enter (DeputyBean). The host hears the answer.
     */
    static Reply answerInvitation(State s, Request req) {
        User me = req.own(req.require("phone"));
        Messages.Message m = mine(s, me, req.require("id"));
        String answer = req.require("identification");
        if (!Messages.INVITATION.equals(m.newstype)) {
            return Reply.fail("这不是自习室邀请");
        }
        if (!Messages.INVITED.equals(m.newsstate) && !Messages.AGAIN.equals(m.newsstate)) {
            return Reply.fail("邀请已处理");
        }
        User host = s.user(m.from);
        if ("0".equals(answer)) {
            m.newsstate = Messages.REFUSED;
            if (host != null) {
                note(s, host, me, m.groupID, Messages.REFUSED, me.nickname + "拒绝了你的自习室邀请");
            }
            return Reply.ok("已拒绝邀请", null);
        }
        if (!"1".equals(answer)) {
            return Reply.fail("参数错误 identification");
        }
        Room room = Room.openRoom(s, m.groupID);
        if (!room.members.containsKey(me.phone)) {
            if (room.vacancynum() == 0) {
                return Reply.error(Reply.DENIED, "直播位置已满", Reply.obj("state", "0"));
            }
            if (Room.paidMinutes(me) < 1) {
                return Reply.error(Reply.DENIED, "余额不足，请充值", Reply.obj("state", "1"));
            }
        }
        m.newsstate = Messages.ACCEPTED;
        if (host != null) {
            note(s, host, me, m.groupID, Messages.ACCEPTED, me.nickname + "接受了你的自习室邀请");
        }
        Map<String, Object> bean = room.joinBean(s, me);
        bean.put("kzbsc", Room.paidMinutes(me));
        bean.put("totalnum", String.valueOf(room.totalnum));
        bean.put("state", "2");
        return Reply.ok("已接受邀请", bean);
    }

    static void note(State s, User to, User from, String groupID, String state, String content) {
        Messages.Message n = s.messages.add(to.phone, Messages.HYDT, Messages.INVITATION, state, from.phone, content);
        n.groupID = groupID;
    }

    // ---- helpers ----

    static Messages.Message mine(State s, User me, String id) {
        Messages.Message m = s.messages.get(id);
        if (m == null || !m.owner.equals(me.phone)) {
            throw Reply.failure(Reply.FAIL, "消息不存在");
        }
        return m;
    }

    static String type(String typecode) {
        for (String[] type : Messages.TYPES) {
            if (type[0].equals(typecode)) {
                return typecode;
            }
        }
        throw Reply.failure(Reply.FAIL, "消息类型错误");
    }
}

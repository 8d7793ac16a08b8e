// Stand-in for the app's backend (replacement server, see StubServer): the study timer and the free
// self-study rooms.
package stubserver;

import static stubserver.Endpoints.Access.OPEN;
import static stubserver.Endpoints.Access.TOKEN;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * rest/timeClock/startTiming, timingOut, onTimeEndRest (the solo timer) and rest/gratisStudygroup/* (free rooms).
 * Every timed session is a {@link StudyRecord} of its user: the study and rest totals
 * the app reports are kept there (and added to {@link User#studySeconds}), so the study time of a user and day
 * is {@link StudyRecord#studySecondsOn}. Free rooms, their seats and who holds them are in {@link FreeRooms}.
 * Replies carry the field names of StartTimerBean, FreeStudyGroupListBean, FreeGroupDetailsBean,
 * FreeSeatListBean and UserDetailBean.
 */
public final class TimerEndpoints {

    /** A seat whose holder has not called about it for this long is freed (the app beats every 3 minutes). */
    static final long SEAT_TIMEOUT_MS = 10 * 60 * 1000L;
    /** The refusal of a taken seat; FreeSeatPresenter knows this message and reloads the seats. */
    static final String SEAT_TAKEN = "选座失败,已被占用,下次早点来哦";
    /** How it ends when the holder stopped calling (outification "03": overtime). */
    static final String TIMED_OUT = "03";
    /** At most this many study plans scroll in a strip (FreeStudyContentBean). */
    static final int CONTENTS = 10;

    private static final Random RANDOM = new Random();

    private TimerEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        e.post("rest/timeClock/startTiming/", TOKEN, req -> startTiming(s, req));
        e.post("rest/timeClock/timingOut/", TOKEN, req -> soloTimingOut(s, req));
        e.post("rest/timeClock/onTimeEndRest/", TOKEN, req -> soloEndRest(req));
        e.post("rest/gratisStudygroup/gratisStudygroupList/", OPEN, req -> groupList(s));
        e.post("rest/gratisStudygroup/gratisStudygroupDetail/", OPEN, req -> groupDetail(s, req));
        e.post("rest/gratisStudygroup/randomEntry/", OPEN, req -> randomEntry(s, req));
        e.post("rest/gratisStudygroup/choiceSeat/", TOKEN, req -> choiceSeat(s, req));
        e.post("rest/gratisStudygroup/oneTimingOut/", TOKEN, req -> oneTimingOut(s, req));
        e.post("rest/gratisStudygroup/timingOut/", TOKEN, req -> freeTimingOut(s, req));
        e.post("rest/gratisStudygroup/heartbeatTesting/", TOKEN, req -> heartbeat(s, req));
        e.post("rest/gratisStudygroup/changeSeatState/", TOKEN, req -> changeSeatState(s, req));
        e.post("rest/gratisStudygroup/onTimeEndRest/", TOKEN, req -> freeEndRest(s, req));
        e.post("rest/gratisStudygroup/classmateDetails/", TOKEN, req -> classmateDetails(s, req));
    }

    // ---- the solo timer ----

    /** Starts a solo timer with the plan; a timer of this user left running (the app was closed) ends first. */
    static Reply startTiming(State s, Request req) {
        User u = req.own(req.require("phone"));
        long now = System.currentTimeMillis();
        StudyRecord old = StudyRecord.running(u, StudyRecord.SOLO);
        if (old != null) {
            end(old, "01", now);
        }
        String content = req.opt("studycontent");
        StudyRecord r = new StudyRecord(newId(s, "T"), StudyRecord.SOLO, LocalDate.now(), now, content == null ? "" : content);
        u.studyRecords.add(r);
        return Reply.ok(Reply.obj("timestudyId", r.id));
    }

    /** Ends a solo timer with its study and rest totals (seconds). Ending it again changes nothing. */
    static Reply soloTimingOut(State s, Request req) {
        User u = req.own(req.require("phone"));
        StudyRecord r = record(u, req.require("timestudyId"), StudyRecord.SOLO);
        long study = seconds(req, "studytime");
        long rest = seconds(req, "xiuxitime");
        if (r.running()) {
            report(u, r, study, rest);
            end(r, req.opt("outification"), System.currentTimeMillis());
        }
        return Reply.ok(totals(r));
    }

    /** The rest period of the running solo timer is over. */
    static Reply soloEndRest(Request req) {
        User u = req.own(req.require("phone"));
        StudyRecord r = StudyRecord.running(u, StudyRecord.SOLO);
        if (r == null) {
            return Reply.fail("没有进行中的计时");
        }
        r.restsEnded++;
        return Reply.ok(totals(r));
    }

    // ---- free rooms: browse ----

    /** The five groups with the number of people in their rooms, and the plans of those studying now. */
    static Reply groupList(State s) {
        long now = System.currentTimeMillis();
        expire(s, now);
        List<Object> groups = new ArrayList<>();
        List<FreeRooms.Seat> held = new ArrayList<>();
        for (FreeRooms.Group g : s.freeRooms.groups.values()) {
            int people = 0;
            for (FreeRooms.Room room : g.rooms) {
                people += room.occupied();
                held.addAll(heldSeats(room));
            }
            groups.add(Reply.obj("id", g.id, "typecode", g.typecode, "typename", g.typename, "studynum", people));
        }
        return Reply.ok(Reply.obj("findForJdbc", groups, "findForJdbc2", contents(s, held)));
    }

    /** A group's rooms with the people on their seats; studynum is the number of free seats in the group. */
    static Reply groupDetail(State s, Request req) {
        long now = System.currentTimeMillis();
        expire(s, now);
        FreeRooms.Group g = s.freeRooms.group(req.require("studygroupId"));
        if (g == null) {
            return Reply.fail("自习室分类不存在");
        }
        int free = 0;
        List<Object> rooms = new ArrayList<>();
        List<FreeRooms.Seat> held = new ArrayList<>();
        for (FreeRooms.Room room : g.rooms) {
            free += room.seats.size() - room.occupied();
            List<Object> users = new ArrayList<>();
            for (FreeRooms.Seat seat : heldSeats(room)) {
                User u = s.user(seat.phone);
                users.add(Reply.obj("id", seat.id, "phone", seat.phone, "headurl", u == null ? "" : u.headurl,
                        "sex", u == null ? 0 : SignEndpoints.sex(u), "studycontent", seat.content, "studyroom_id", room.id));
                held.add(seat);
            }
            rooms.add(Reply.obj("id", room.id, "roomcode", room.roomcode, "roomname", room.roomname,
                    "actualnum", room.occupied(), "totalnum", room.seats.size(), "userList", users));
        }
        return Reply.ok(Reply.obj("studynum", String.valueOf(free), "roomList", rooms, "findForJdbc", contents(s, held)));
    }

    /**
     * The seats of a room (roomId), or of a room of the group picked for the user (roomId "null"): the fullest
     * room that still has a free seat. xiuxiCount is the number of people resting in it.
     */
    static Reply randomEntry(State s, Request req) {
        long now = System.currentTimeMillis();
        expire(s, now);
        FreeRooms.Room room;
        String roomId = req.opt("roomId");
        if (roomId != null) {
            room = s.freeRooms.room(roomId);
        } else {
            FreeRooms.Group g = s.freeRooms.group(req.require("studygroupId"));
            room = g == null ? null : pick(g);
        }
        if (room == null) {
            return Reply.fail("自习室不存在");
        }
        return Reply.ok(Reply.obj("xiuxiCount", String.valueOf(room.resting()), "findForJdbc2", seats(s, room)));
    }

    // ---- free rooms: a seat ----

    /**
     * Takes a seat (seatId, or "null" for a free one of the room) and starts a timing on it. A seat held by
     * someone else is refused with {@link #SEAT_TAKEN}. With the taskId of the user's stay on the same seat
     * (after a rest) the stay goes on with a new timing; a seat elsewhere ends the user's earlier stay.
     */
    static Reply choiceSeat(State s, Request req) {
        User u = req.own(req.require("phone"));
        long now = System.currentTimeMillis();
        expire(s, now);
        FreeRooms fr = s.freeRooms;
        FreeRooms.Seat held = fr.seatOf(u.phone);
        String roomId = req.opt("roomId");
        FreeRooms.Room room;
        if (roomId != null) {
            room = fr.room(roomId);
        } else if (held != null) {
            room = held.room;
        } else {
            FreeRooms.Group g = fr.group(req.opt("studygroupId"));
            room = g == null ? null : pick(g);
        }
        if (room == null) {
            return Reply.fail("自习室不存在");
        }
        FreeRooms.Seat seat;
        String seatId = req.opt("seatId");
        if (seatId != null) {
            seat = fr.seat(seatId);
            if (seat == null || seat.room != room) {
                return Reply.fail("座位不存在");
            }
            if (seat.phone != null && !seat.phone.equals(u.phone)) {
                return Reply.fail(SEAT_TAKEN);
            }
        } else if (held != null && held.room == room) {
            seat = held;
        } else {
            List<FreeRooms.Seat> free = new ArrayList<>();
            for (FreeRooms.Seat one : room.seats) {
                if (one.phone == null) {
                    free.add(one);
                }
            }
            if (free.isEmpty()) {
                return Reply.fail("这间自习室已经坐满了，换一间吧");
            }
            seat = free.get(RANDOM.nextInt(free.size()));
        }
        String content = req.opt("studycontent");
        content = content == null ? "" : content;
        String taskId = req.opt("taskId");
        StudyRecord task = taskId == null ? null : StudyRecord.find(u, taskId);
        if (held != null && held != seat) {
            leave(u, held, "01", now);
        }
        if (task != null && task.running() && task.kind.equals(StudyRecord.FREE_ROOM) && seat.id.equals(task.seatId)
                && u.phone.equals(seat.phone)) {
            // the same stay goes on after a rest: a new timing on the same seat
            task.timestudyId = newId(s, "S");
            task.content = content;
            seat.content = content;
            seat.state = FreeRooms.STUDYING;
            seat.lastSeen = now;
        } else {
            if (task != null && task.running()) {
                end(task, "01", now);
            }
            task = new StudyRecord(newId(s, "F"), StudyRecord.FREE_ROOM, LocalDate.now(), now, content);
            task.timestudyId = newId(s, "S");
            task.studygroupId = room.group.id;
            task.roomId = room.id;
            task.seatId = seat.id;
            u.studyRecords.add(task);
            seat.take(u.phone, task.id, content, now);
        }
        return Reply.ok(Reply.obj("taskId", task.id, "timestudyId", task.timestudyId, "seatId", seat.id));
    }

    /** A timing on the seat is over (before a rest goes on or the stay ends): its totals are kept. */
    static Reply oneTimingOut(State s, Request req) {
        User u = req.own(req.require("phone"));
        StudyRecord r = record(u, req.require("timestudyId"), StudyRecord.FREE_ROOM);
        long study = seconds(req, "studytime");
        long rest = seconds(req, "xiuxitime");
        if (r.running()) {
            report(u, r, study, rest);
            r.outification = req.opt("outification");
            touch(s, u, r, System.currentTimeMillis());
        }
        return Reply.ok(totals(r));
    }

    /** The stay ends with its study and rest totals: the seat is free again. */
    static Reply freeTimingOut(State s, Request req) {
        User u = req.own(req.require("phone"));
        String taskId = req.opt("taskId");
        StudyRecord r = record(u, taskId != null ? taskId : req.require("timestudyId"), StudyRecord.FREE_ROOM);
        long study = seconds(req, "studytime");
        long rest = seconds(req, "xiuxitime");
        if (r.running()) {
            report(u, r, study, rest);
            FreeRooms.Seat seat = s.freeRooms.seat(r.seatId);
            if (seat != null && u.phone.equals(seat.phone) && r.id.equals(seat.taskId)) {
                seat.free();
            }
            end(r, req.opt("outification"), System.currentTimeMillis());
        }
        return Reply.ok(totals(r));
    }

    /** The holder is still there (every 3 minutes): the totals so far are kept and the seat stays held. */
    static Reply heartbeat(State s, Request req) {
        User u = req.own(req.require("phone"));
        String taskId = req.opt("taskId");
        StudyRecord r = record(u, taskId != null ? taskId : req.require("timestudyId"), StudyRecord.FREE_ROOM);
        if (!r.running()) {
            return Reply.fail("本次自习已结束");
        }
        report(u, r, seconds(req, "studytime"), seconds(req, "xiuxitime"));
        touch(s, u, r, System.currentTimeMillis());
        return Reply.ok(totals(r));
    }

    /** The holder rests: the seat shows "resting" (state 2) until the rest ends. */
    static Reply changeSeatState(State s, Request req) {
        User u = req.own(req.require("phone"));
        FreeRooms.Seat seat = s.freeRooms.seat(req.require("seatId"));
        if (seat == null) {
            return Reply.fail("座位不存在");
        }
        if (!u.phone.equals(seat.phone)) {
            return Reply.error(Reply.DENIED, "这不是你的座位");
        }
        seat.state = FreeRooms.RESTING;
        seat.lastSeen = System.currentTimeMillis();
        return Reply.ok(null);
    }

    /** The holder's rest is over: the seat shows "studying" again. */
    static Reply freeEndRest(State s, Request req) {
        User u = req.own(req.require("phone"));
        FreeRooms.Seat seat = s.freeRooms.seatOf(u.phone);
        if (seat == null) {
            return Reply.fail("你还没有座位");
        }
        seat.state = FreeRooms.STUDYING;
        seat.lastSeen = System.currentTimeMillis();
        StudyRecord r = StudyRecord.find(u, seat.taskId);
        if (r != null) {
            r.restsEnded++;
        }
        return Reply.ok(null);
    }

    /** A classmate's card (UserDetailsBean); crea is when they took their seat (epoch seconds). */
    static Reply classmateDetails(State s, Request req) {
        User viewer = req.own(req.require("phone"));
        User u = s.user(req.require("bckphone"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        FreeRooms.Seat seat = s.freeRooms.seatOf(u.phone);
        Map<String, Object> card = SignEndpoints.userCard(u, viewer, seat == null ? 0 : seat.since);
        card.put("groupID", seat == null ? "" : seat.room.id);
        return Reply.ok(Reply.obj("userDetails", card));
    }

    // ---- helpers ----

    static String newId(State s, String prefix) {
        return prefix + (s.freeRooms.nextId++);
    }

    /** The user's session of this kind with this id (or current timing id); else "500". */
    static StudyRecord record(User u, String id, String kind) {
        StudyRecord r = StudyRecord.find(u, id);
        if (r == null || !r.kind.equals(kind)) {
            throw Reply.failure(Reply.FAIL, "计时记录不存在");
        }
        return r;
    }

    /** A time in whole seconds as the app sends it ("null" = 0). */
    static long seconds(Request req, String name) {
        String v = req.opt(name);
        if (v == null) {
            return 0;
        }
        try {
            long n = Long.parseLong(v.trim());
            if (n >= 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw Reply.failure(Reply.FAIL, "时长不正确: " + v);
    }

    /** Keeps the larger totals (the app reports running totals) and adds the new study time to the user's. */
    static void report(User u, StudyRecord r, long study, long rest) {
        if (study > r.studySeconds) {
            u.studySeconds += study - r.studySeconds;
            r.studySeconds = study;
        }
        if (rest > r.restSeconds) {
            r.restSeconds = rest;
        }
    }

    static void end(StudyRecord r, String outification, long now) {
        r.endedAt = now;
        r.outification = outification == null ? "01" : outification;
    }

    static Map<String, Object> totals(StudyRecord r) {
        return Reply.obj("timestudyId", r.timestudyId, "studytime", r.studySeconds, "xiuxitime", r.restSeconds);
    }

    /** The holder of the stay's seat called: the seat stays held. */
    static void touch(State s, User u, StudyRecord r, long now) {
        FreeRooms.Seat seat = s.freeRooms.seat(r.seatId);
        if (seat != null && u.phone.equals(seat.phone)) {
            seat.lastSeen = now;
        }
    }

    /** The user leaves this seat: the stay on it ends. */
    static void leave(User u, FreeRooms.Seat seat, String outification, long now) {
        StudyRecord r = StudyRecord.find(u, seat.taskId);
        if (r != null && r.running()) {
            end(r, outification, now);
        }
        seat.free();
    }

    /** Frees the seats whose holders stopped calling (their stays end as overtime). */
    static void expire(State s, long now) {
        for (FreeRooms.Seat seat : s.freeRooms.seats.values()) {
            if (seat.phone != null && now - seat.lastSeen > SEAT_TIMEOUT_MS) {
                User u = s.user(seat.phone);
                if (u != null) {
                    leave(u, seat, TIMED_OUT, now);
                } else {
                    seat.free();
                }
            }
        }
    }

    /** The fullest room of the group with a free seat; the first room if all are full. */
    static FreeRooms.Room pick(FreeRooms.Group g) {
        FreeRooms.Room best = null;
        for (FreeRooms.Room room : g.rooms) {
            if (room.occupied() < room.seats.size() && (best == null || room.occupied() > best.occupied())) {
                best = room;
            }
        }
        return best != null ? best : g.rooms.get(0);
    }

    static List<FreeRooms.Seat> heldSeats(FreeRooms.Room room) {
        List<FreeRooms.Seat> held = new ArrayList<>();
        for (FreeRooms.Seat seat : room.seats) {
            if (seat.phone != null) {
                held.add(seat);
            }
        }
        return held;
    }

    /** The plans of the holders of these seats, latest first (FreeStudyContentBean). */
    static List<Object> contents(State s, List<FreeRooms.Seat> held) {
        List<FreeRooms.Seat> sorted = new ArrayList<>(held);
        sorted.sort(Comparator.comparingLong((FreeRooms.Seat seat) -> seat.since).reversed());
        List<Object> list = new ArrayList<>();
        for (FreeRooms.Seat seat : sorted) {
            if (list.size() == CONTENTS) {
                break;
            }
            if (seat.content != null && !seat.content.isEmpty()) {
                User u = s.user(seat.phone);
                list.add(Reply.obj("headurl", u == null ? "" : u.headurl, "studycontent", seat.content));
            }
        }
        return list;
    }

    /** The seats of the room (FreeSeatBean); a free seat has no holder fields (no nickname). */
    static List<Object> seats(State s, FreeRooms.Room room) {
        List<Object> list = new ArrayList<>();
        int occupied = room.occupied();
        for (FreeRooms.Seat seat : room.seats) {
            User u = seat.phone == null ? null : s.user(seat.phone);
            Map<String, Object> bean = Reply.obj(
                    "seatId", seat.id,
                    "seatcode", seat.seatcode,
                    "seatname", seat.seatname,
                    "studyroomId", room.id,
                    "roomname", room.roomname,
                    "actualnum", occupied,
                    "totalnum", room.seats.size(),
                    "state", u == null ? FreeRooms.FREE : seat.state,
                    "sex", u == null ? 0 : SignEndpoints.sex(u));
            if (u != null) {
                bean.put("nickname", u.nickname);
                bean.put("phone", u.phone);
                bean.put("headurl", u.headurl);
                bean.put("createtdate", String.valueOf(seat.since));
            }
            list.add(bean);
        }
        return list;
    }
}

// Stand-in for the app's backend (replacement server, see StubServer): offline study rooms, the daily sign-in
// and the study punch cards.
package stubserver;

import static stubserver.Endpoints.Access.OPEN;
import static stubserver.Endpoints.Access.TOKEN;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * rest/offlineStudyRoom/* and the sign-in and punch-card part of rest/timeClock/*.
 * Replies carry the field names of OfflineStudyListBean, SelChinaListBean,
 * OfflineRoomDeatilBean, SigninFrontBean, SuccessBean, ClockSquareListBean, ClockPageBean and UserDetailsBean.
 * <p>
 * Sign-in: once a day; the reward of a day is {@link #REWARDS}[streak before today % 7] niudun (task balance,
 * with a bill), sharing the day's sign-in gives the same once more. Punch cards: published with a picture,
 * listed for all ("01") or for one user ("02"), liked once per user, deleted by their owner only.
 */
public final class SignEndpoints {

    /** Niudun for the 1st..7th day of a sign-in streak (then it starts again). */
    public static final int[] REWARDS = {1, 2, 3, 2, 3, 2, 5};
    /** How many of the latest sign-ins the sign-in page's ticker shows. */
    static final int TICKER = 10;

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private SignEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        s.sign.seed(s);
        // the sign-in page's two rule tabs (aboutMy "ljgz", "sygz"), as this server pays
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < REWARDS.length; i++) {
            days.append(i == 0 ? "" : "、").append(REWARDS[i]);
        }
        s.texts.put("ljgz", AccountEndpoints.texts("领奖规则", "每天可签到一次，连续签到第1至" + REWARDS.length + "天依次奖励"
                + days + "牛盾，之后重新从第1天计算；中断一天则从第1天开始。签到后分享，可再领取一次当天的签到奖励。"));
        s.texts.put("sygz", AccountEndpoints.texts("使用规则", "签到和分享获得的牛盾计入奖励牛盾，可在自习室中使用，每一笔都记入账单。"));

        e.post("rest/offlineStudyRoom/offlineStudyRoomList/", OPEN, req -> offlineRooms(s, req));
        e.get("rest/offlineStudyRoom/selChina/", OPEN, req -> regions(s));
        e.post("rest/offlineStudyRoom/offlineStudyRoomDetails/", OPEN, req -> offlineRoom(s, req));

        e.post("rest/timeClock/signinFront/", TOKEN, req -> signinFront(s, req));
        e.post("rest/timeClock/signin/", TOKEN, req -> signIn(s, req));
        e.post("rest/timeClock/signinShare/", TOKEN, req -> shareSignIn(s, req));
        e.post("rest/timeClock/closeOpenRemindState/", TOKEN, req -> remindState(s, req));

        e.post("rest/timeClock/punchTheClockSquare/", OPEN, req -> cards(s, req));
        e.post("rest/timeClock/punchTheClockPage/", TOKEN, req -> clockPage(s, req));
        e.post("rest/timeClock/announcePunchTheClock/", TOKEN, req -> publish(s, req));
        e.post("rest/timeClock/punchTheClockDianzan/", TOKEN, req -> like(s, req));
        e.post("rest/timeClock/punchTheClockDel/", TOKEN, req -> delete(s, req));
        e.post("rest/timeClock/userDetails/", TOKEN, req -> userDetails(s, req));
    }

    // ---- offline study rooms ----

    /** Rooms in the region (level 1 province, 2 city, 3 district, "null" everywhere) whose title has the text. */
    static Reply offlineRooms(State s, Request req) {
        String level = req.opt("level");
        String code = req.opt("levelCode");
        String title = req.opt("studyRoomTitle");
        List<Object> rows = new ArrayList<>();
        for (SignData.OfflineRoom room : s.sign.rooms.values()) {
            if (inRegion(room.region, level, code)
                    && (title == null || room.title.toLowerCase(Locale.ROOT).contains(title.trim().toLowerCase(Locale.ROOT)))) {
                rows.add(Reply.obj("id", room.id, "study_room_title", room.title, "details_address", room.address,
                        "imgurl", room.pictures.isEmpty() ? "" : room.pictures.get(0)));
            }
        }
        return Reply.ok(Reply.obj("findForJdbc", page(rows, req)));
    }

    static boolean inRegion(SignData.Region r, String level, String code) {
        if (level == null || code == null) {
            return true;
        }
        switch (level) {
            case "1":
                return r.yicode.equals(code);
            case "2":
                return r.ercode.equals(code);
            case "3":
                return r.sancode.equals(code);
            default:
                throw Reply.failure(Reply.FAIL, "地区级别不正确");
        }
    }

    /** Every district row, ordered by province, city and district code (the picker groups them in order). */
    static Reply regions(State s) {
        List<SignData.Region> sorted = new ArrayList<>(s.sign.regions);
        sorted.sort((a, b) -> a.sancode.compareTo(b.sancode));
        List<Object> rows = new ArrayList<>();
        for (SignData.Region r : sorted) {
            rows.add(Reply.obj("yicode", r.yicode, "yiname", r.yiname, "ercode", r.ercode, "ername", r.ername,
                    "sancode", r.sancode, "sanname", r.sanname));
        }
        return Reply.ok(Reply.obj("findForJdbc", rows));
    }

    static Reply offlineRoom(State s, Request req) {
        SignData.OfflineRoom room = s.sign.rooms.get(req.require("id"));
        if (room == null) {
            return Reply.fail("自习室不存在");
        }
        List<Object> pictures = new ArrayList<>();
        for (String url : room.pictures) {
            pictures.add(Reply.obj("imgurl", url));
        }
        List<Object> info = new ArrayList<>();
        info.add(Reply.obj("id", room.id, "study_room_title", room.title, "details_address", room.address,
                "open_time", room.openTime, "price", room.price, "telephone", room.telephone,
                "brand_jianjie", room.brandIntro, "product_price_jianjie", room.priceIntro));
        return Reply.ok(Reply.obj("shujuxinxi", info, "lunbo", pictures, "zhanshi", pictures));
    }

    // ---- sign-in ----

    /** Days signed in a row, ending today if today is signed, else yesterday. */
    static int streak(SignData.SignRecord rec, LocalDate today) {
        LocalDate day = rec.days.containsKey(today) ? today : today.minusDays(1);
        int n = 0;
        while (rec.days.containsKey(day)) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    static Reply signinFront(State s, Request req) {
        User u = req.own(req.require("phone"));
        SignData.SignRecord rec = s.sign.signs(u.phone);
        LocalDate today = LocalDate.now();
        int streak = streak(rec, today);
        // the streak's rewards, newest first (the page fills its seven slots from them)
        List<Object> money = new ArrayList<>();
        LocalDate day = rec.days.containsKey(today) ? today : today.minusDays(1);
        for (int i = 0; i < streak; i++, day = day.minusDays(1)) {
            money.add(Reply.obj("sumofmoney", rec.days.get(day), "phone", u.phone, "createtdate", day.format(DATE)));
        }
        return Reply.ok(Reply.obj(
                "signinNum", streak,
                "signinState", rec.days.containsKey(today) ? "1" : "0",
                "sharestate", rec.shared.contains(today) ? "1" : "0",
                "remindState", rec.remindState,
                "accountbalance", amount(Wallet.niudun(u)),
                "signinMoney", money,
                "findForJdbc2", ticker(s)));
    }

    /** The latest sign-ins of everybody, newest first ({displaycontent}). */
    static List<Object> ticker(State s) {
        List<Object[]> all = new ArrayList<>();
        for (Map.Entry<String, SignData.SignRecord> e : s.sign.signs.entrySet()) {
            for (Map.Entry<LocalDate, Integer> d : e.getValue().days.entrySet()) {
                all.add(new Object[]{d.getKey(), e.getKey(), d.getValue()});
            }
        }
        all.sort((a, b) -> ((LocalDate) b[0]).compareTo((LocalDate) a[0]));
        List<Object> tips = new ArrayList<>();
        for (int i = 0; i < all.size() && i < TICKER; i++) {
            User u = s.user((String) all.get(i)[1]);
            String name = u == null ? masked((String) all.get(i)[1]) : u.nickname;
            tips.add(Reply.obj("displaycontent", name + " 签到领取了" + all.get(i)[2] + "牛盾"));
        }
        return tips;
    }

    /** Signs in today (once a day). SuccessBean.msg is the reward, a plain number (the page parses it). */
    static Reply signIn(State s, Request req) {
        User u = req.own(req.require("phone"));
        SignData.SignRecord rec = s.sign.signs(u.phone);
        LocalDate today = LocalDate.now();
        if (rec.days.containsKey(today)) {
            return Reply.fail("今天已经签到过了，明天再来吧");
        }
        int reward = REWARDS[streak(rec, today) % REWARDS.length];
        rec.days.put(today, reward);
        credit(u, reward, "每日签到奖励{" + reward + "}牛盾");
        return Reply.ok("签到成功", Reply.obj("msg", String.valueOf(reward)));
    }

    /** Sharing today's sign-in pays today's reward once more. */
    static Reply shareSignIn(State s, Request req) {
        User u = req.own(req.require("phone"));
        SignData.SignRecord rec = s.sign.signs(u.phone);
        LocalDate today = LocalDate.now();
        Integer reward = rec.days.get(today);
        if (reward == null) {
            return Reply.fail("请先签到");
        }
        if (rec.shared.contains(today)) {
            return Reply.fail("今天已经领取过分享奖励了");
        }
        rec.shared.add(today);
        credit(u, reward, "签到分享奖励{" + reward + "}牛盾");
        return Reply.ok("分享成功", Reply.obj("msg", "分享奖励" + reward + "牛盾"));
    }

    static Reply remindState(State s, Request req) {
        User u = req.own(req.require("phone"));
        String state = req.require("remindState");
        if (!"0".equals(state) && !"1".equals(state)) {
            return Reply.fail("提醒状态不正确");
        }
        s.sign.signs(u.phone).remindState = state;
        return Reply.ok("1".equals(state) ? "已开启签到提醒" : "已关闭签到提醒", null);
    }

    /** Niudun into the task balance, with its bill. */
    static void credit(User u, int niudun, String content) {
        u.taskbalance += niudun;
        u.wallet.bills.add(new Wallet.Bill(content, niudun, niudun / Wallet.NIUDUN_PER_YUAN, 1, Wallet.PAY_COIN,
                Wallet.niudun(u)));
    }

    // ---- punch cards ----

    /** type "02": the cards of bdjphone; else everybody's. Newest first; dianzanState is the viewer's (phone). */
    static Reply cards(State s, Request req) {
        String viewer = req.opt("phone");
        String owner = req.opt("bdjphone");
        boolean one = "02".equals(req.opt("type"));
        if (one && owner == null) {
            return Reply.fail("缺少参数 bdjphone");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = s.sign.cards.size() - 1; i >= 0; i--) {
            SignData.PunchCard c = s.sign.cards.get(i);
            if (!one || c.phone.equals(owner)) {
                rows.add(card(s, c, viewer));
            }
        }
        return Reply.ok(Reply.obj("findForJdbc", page(rows, req)));
    }

    static Map<String, Object> card(State s, SignData.PunchCard c, String viewer) {
        User u = s.user(c.phone);
        return Reply.obj(
                "id", c.id,
                "phone", c.phone,
                "nickname", u == null ? masked(c.phone) : u.nickname,
                "headurl", u == null ? "" : u.headurl,
                "sex", u == null ? 0 : sex(u),
                "createtdate", c.time.format(DATE_TIME),
                "clockcontent", c.content,
                "clockurl", c.pictureUrl,
                "clockurls", c.pictureUrl,
                "subtalk", c.subtalk,
                "dianzannum", c.likes.size(),
                "dianzanState", viewer != null && c.likes.contains(viewer) ? "1" : "0",
                "state", "1");
    }

    /** Publishes a card: the picture (part "file") and the text. */
    static Reply publish(State s, Request req) {
        User u = req.own(req.require("phone"));
        String content = req.require("clockcontent");
        Wire.Part file = null;
        for (Wire.Part part : req.files()) {
            if ("file".equals(part.name)) {
                file = part;
            }
        }
        if (file == null || file.data.length == 0) {
            return Reply.fail("请上传打卡图片");
        }
        String type = Files.imageType(file.data);
        if (type == null) {
            return Reply.fail("图片格式不正确");
        }
        String url = s.files.store(s.baseUrl, "punch" + u.stId + "-", type, file.data);
        s.sign.addCard(u.phone, LocalDateTime.now(), content, url);
        return Reply.ok("发布成功", null);
    }

    /** One like per user and card; the owner's received likes go up. */
    static Reply like(State s, Request req) {
        User u = req.own(req.require("dianzanphone"));
        SignData.PunchCard c = s.sign.card(req.require("punchtheclockId"));
        if (c == null) {
            return Reply.fail("打卡不存在或已删除");
        }
        if (!c.likes.add(u.phone)) {
            return Reply.fail("已经点过赞了");
        }
        User owner = s.user(c.phone);
        if (owner != null) {
            owner.dianzannum++;
            MessageEndpoints.liked(s, owner, u, c.pictureUrl);
        }
        return Reply.ok("点赞成功", null);
    }

    static Reply delete(State s, Request req) {
        User u = req.own(req.require("phone"));
        SignData.PunchCard c = s.sign.card(req.require("punchtheclockId"));
        if (c == null) {
            return Reply.fail("打卡不存在或已删除");
        }
        if (!c.phone.equals(u.phone)) {
            return Reply.error(Reply.DENIED, "只能删除自己的打卡");
        }
        s.sign.cards.remove(c);
        return Reply.ok("删除成功", null);
    }

    /** The punch-card page of the user: who, today, totals, today's study. */
    static Reply clockPage(State s, Request req) {
        User u = req.own(req.require("phone"));
        LocalDate today = LocalDate.now();
        int count = 0;
        for (SignData.PunchCard c : s.sign.cards) {
            if (c.phone.equals(u.phone)) {
                count++;
            }
        }
        // today's timed study sessions (TimerEndpoints' records), as the page lists them
        List<Object> studies = new ArrayList<>();
        for (StudyRecord r : u.studyRecords) {
            if (r.day.equals(today)) {
                long end = r.endedAt != 0 ? r.endedAt : System.currentTimeMillis();
                studies.add(Reply.obj("studycontent", r.content,
                        "createtdate", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(end),
                                java.time.ZoneId.systemDefault()).format(DATE_TIME),
                        "timeLength", duration(r.studySeconds), "time_length", (int) r.studySeconds));
            }
        }
        long todaySeconds = StudyRecord.studySecondsOn(u, today);
        return Reply.ok(Reply.obj(
                "nickname", u.nickname,
                "sex", u.sex,
                "headurl", u.headurl,
                "dttime_length", duration(todaySeconds),
                "dateymdzs", today.getMonthValue() + "月" + today.getDayOfMonth() + "日",
                "dateToWeek", today.getYear() + "年 " + WEEKDAYS[today.getDayOfWeek().getValue() - 1],
                "leijihours", hours(u.studySeconds),
                "num", String.valueOf(count),
                "findForJdbc2", page(studies, req)));
    }

    /** A user's card for the punch-card square (UserDetailsBean); xueb "1" if already the viewer's partner. */
    static Reply userDetails(State s, Request req) {
        User viewer = req.own(req.require("phone"));
        User u = s.user(req.require("bdjrphone"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok(userCard(u, viewer, 0));
    }

    /**
     * The user card the user-detail dialogs read (UserDetailsBean): xueb "1" if already the viewer's
     * partner, crea the time the user sat down in the room the card is shown for (0: none).
     */
    static Map<String, Object> userCard(User u, User viewer, long since) {
        return Reply.obj(
                "phone", u.phone,
                "nickname", u.nickname,
                "sex", sex(u),
                "headurl", u.headurl,
                "address", u.address,
                "studystage_name", u.studystageName,
                "studytarget", u.studytarget,
                "studytimesurface", u.studytimesurface,
                "xxsc", hours(u.studySeconds),
                "num", u.partners.size(),
                "dianzannum", String.valueOf(u.dianzannum),
                "xueb", viewer.partners.contains(u.phone) ? "1" : "0",
                "crea", String.valueOf(since));
    }

    // ---- helpers ----

    /** The page (pageNum from 1, pageSize rows) of the rows. */
    static List<Object> page(List<Object> rows, Request req) {
        int size = number(req.opt("pageSize"), 20);
        int num = number(req.opt("pageNum"), 1);
        if (size < 1 || num < 1) {
            throw Reply.failure(Reply.FAIL, "分页参数不正确");
        }
        long from = (long) (num - 1) * size;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
    }

    static int number(String v, int dflt) {
        if (v == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Reply.failure(Reply.FAIL, "参数不是数字: " + v);
        }
    }

    static int sex(User u) {
        try {
            return u.sex == null || u.sex.isEmpty() ? 0 : Integer.parseInt(u.sex);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** 12.0 -> "12", 2.5 -> "2.5". */
    static String amount(double v) {
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }

    static String hours(long seconds) {
        return amount(Math.round(seconds / 360.0) / 10.0);
    }

    static String duration(long seconds) {
        long minutes = seconds / 60;
        return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }
}

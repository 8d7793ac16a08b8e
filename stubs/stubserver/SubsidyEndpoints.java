// Stand-in for the app's backend (replacement server, see StubServer): the study subsidy and its ranking,
// the short videos, the learning data and the learning archive.
package stubserver;

import static stubserver.Endpoints.Access.OPEN;
import static stubserver.Endpoints.Access.TOKEN;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * rest/timeClock/studySubsidyList, studySubsidyReceive, studySubsidyPm,
 * rest/activity/shortVideoList, yesNoDianzan, recordBrowseDianzan and rest/myManage/studydata,
 * oneClickClear, archives. Study time is what the timer recorded: the {@link StudyRecord}s
 * of each user (solo timer, free-room seat). Replies carry the field names of StudySubsidyBean, SuccessBean,
 * StudySubsidyPmListBean, ShortVideoListBean, YesNoDianzanBean, LearnDataListBean and ArchivesBean.
 * <p>
 * Subsidy: once a day, after {@link #REQUIRED_MINUTES} minutes of study that day; {@link #DAILY} niudun (task
 * balance, with a bill), doubled on every {@link #STREAK}th day received in a row. Ranking: the users who
 * studied this month, most study time first. Videos: every open counts a view, a like counts once per user.
 */
public final class SubsidyEndpoints {

    /** Minutes of study a day before the subsidy can be received (StudySubsidyActivity.requiredMinuteSum). */
    public static final int REQUIRED_MINUTES = 50;
    /** Niudun of a day's subsidy. */
    public static final int DAILY = 2;
    /** Every STREAK-th day received in a row pays double. */
    public static final int STREAK = 7;
    /** recordBrowseDianzan identification: a view, a like (ActivityApi.CODE_10 / CODE_20). */
    static final String BROWSE = "10";
    static final String LIKE = "20";
    /** archives outification: live rooms, free rooms, solo timer (LearnArchivesActivity's three tabs). */
    static final String LIVE = "01";
    static final String FREE = "02";
    static final String SOLO = "03";

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private SubsidyEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        s.subsidy.seed(s);
        s.texts.put("btgz", AccountEndpoints.texts("补贴规则", "每天学习满" + REQUIRED_MINUTES + "分钟，即可领取当天的学习补贴"
                + DAILY + "牛盾，每天限领一次；连续领取第" + STREAK + "天补贴翻倍（" + (DAILY * 2) + "牛盾）。"
                + "补贴计入奖励牛盾，每一笔都记入账单。排行榜按本月学习时长排名。"));

        e.post("rest/timeClock/studySubsidyList/", TOKEN, req -> subsidyPage(s, req));
        e.post("rest/timeClock/studySubsidyReceive/", TOKEN, req -> receive(s, req));
        e.post("rest/timeClock/studySubsidyPm/", TOKEN, req -> ranking(s, req));

        e.post("rest/activity/shortVideoList/", OPEN, req -> videos(s, req));
        e.post("rest/activity/yesNoDianzan/", OPEN, req -> likeState(s, req));
        e.post("rest/activity/recordBrowseDianzan/", OPEN, req -> browseOrLike(s, req));

        e.post("rest/myManage/studydata/", TOKEN, req -> studyData(s, req));
        e.post("rest/myManage/oneClickClear/", TOKEN, req -> clearStudyData(s, req));
        e.post("rest/myManage/archives/", TOKEN, req -> archives(s, req));
    }

    // ---- study subsidy ----

    /** Days received in a row, ending today if today is received, else yesterday. */
    static int streak(TreeMap<LocalDate, SubsidyData.Receipt> days, LocalDate today) {
        LocalDate day = days.containsKey(today) ? today : today.minusDays(1);
        int n = 0;
        while (days.containsKey(day)) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** The message of a received subsidy (SuccessBean.msg); the page shows the digits of it. */
    static String message(int niudun, boolean doubled) {
        return (doubled ? "连续学习补贴翻倍" : "学习补贴") + niudun + "牛盾";
    }

    /** Today's study minutes, the streak, this month's received days and the message a doubled day brings. */
    static Reply subsidyPage(State s, Request req) {
        User u = req.own(req.require("phone"));
        LocalDate today = LocalDate.now();
        long seconds = StudyRecord.studySecondsOn(u, today);
        TreeMap<LocalDate, SubsidyData.Receipt> days = s.subsidy.receipts(u.phone);
        List<Object> month = new ArrayList<>();
        for (SubsidyData.Receipt r : days.values()) {
            if (YearMonth.from(r.time).equals(YearMonth.from(today))) {
                month.add(Reply.obj("createtdate", r.time.format(DATE_TIME), "niudun", r.niudun,
                        "bill_sumofmoney", r.niudun));
            }
        }
        return Reply.ok(Reply.obj(
                "timeMinute", (int) (seconds / 60),
                "dttime_length", SignEndpoints.duration(seconds),
                "lxcs", String.valueOf(streak(days, today)),
                "lianxuqitxxbt", message(DAILY * 2, true),
                "findForJdbc2", month));
    }

    /** Receives today's subsidy: once a day, and only after REQUIRED_MINUTES minutes of study today. */
    static Reply receive(State s, Request req) {
        User u = req.own(req.require("phone"));
        LocalDate today = LocalDate.now();
        TreeMap<LocalDate, SubsidyData.Receipt> days = s.subsidy.receipts(u.phone);
        if (days.containsKey(today)) {
            return Reply.fail("今天的学习补贴已经领取过了，明天再来吧");
        }
        long minutes = StudyRecord.studySecondsOn(u, today) / 60;
        if (minutes < REQUIRED_MINUTES) {
            return Reply.fail("今日学习时长" + minutes + "分钟，满" + REQUIRED_MINUTES + "分钟才能领取补贴");
        }
        boolean doubled = (streak(days, today) + 1) % STREAK == 0;
        int niudun = doubled ? DAILY * 2 : DAILY;
        days.put(today, new SubsidyData.Receipt(LocalDateTime.now(), niudun, doubled));
        SignEndpoints.credit(u, niudun, (doubled ? "学习补贴翻倍{" : "学习补贴{") + niudun + "}牛盾");
        return Reply.ok("领取成功", Reply.obj("msg", message(niudun, doubled)));
    }

    /** One user's month on the ranking: study seconds and sessions of this month, subsidy niudun of this month. */
    static final class Standing {
        final User user;
        long seconds;
        int sessions;
        int niudun;

        Standing(User user) {
            this.user = user;
        }
    }

    /** The users who studied this month, most study time first (findForJdbc: a page; findForJdbc1: my own row). */
    static Reply ranking(State s, Request req) {
        User me = req.own(req.require("phone"));
        YearMonth month = YearMonth.now();
        List<Standing> list = new ArrayList<>();
        for (User u : s.users()) {
            Standing st = new Standing(u);
            for (StudyRecord r : u.studyRecords) {
                if (YearMonth.from(r.day).equals(month) && r.studySeconds > 0) {
                    st.seconds += r.studySeconds;
                    st.sessions++;
                }
            }
            for (SubsidyData.Receipt r : s.subsidy.receipts(u.phone).values()) {
                if (YearMonth.from(r.time).equals(month)) {
                    st.niudun += r.niudun;
                }
            }
            if (st.seconds > 0) {
                list.add(st);
            }
        }
        list.sort(Comparator.comparingLong((Standing st) -> st.seconds).reversed()
                .thenComparingLong(st -> st.user.stId));
        List<Object> rows = new ArrayList<>();
        List<Object> mine = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> row = row(list.get(i), i + 1);
            rows.add(row);
            if (list.get(i).user == me) {
                mine.add(row);
            }
        }
        return Reply.ok(Reply.obj("findForJdbc", SignEndpoints.page(rows, req), "findForJdbc1", mine));
    }

    static Map<String, Object> row(Standing st, int pm) {
        User u = st.user;
        return Reply.obj(
                "pm", pm,
                "phone", u.phone,
                "nickname", u.nickname,
                "headurl", u.headurl,
                "sex", SignEndpoints.sex(u),
                "niudun", st.niudun,
                "bill_sumofmoney", st.niudun,
                "study_num", st.sessions,
                "study_duration", (int) st.seconds,
                "studyDuration", SignEndpoints.duration(st.seconds));
    }

    // ---- short videos ----

    /** The published videos in their order, a page at a time. */
    static Reply videos(State s, Request req) {
        List<SubsidyData.Video> sorted = new ArrayList<>(s.subsidy.videos);
        sorted.sort(Comparator.comparingInt(v -> v.order));
        List<Object> rows = new ArrayList<>();
        for (SubsidyData.Video v : sorted) {
            if (v.releasestate == 1) {
                rows.add(Reply.obj(
                        "id", v.id,
                        "videoName", v.name,
                        "videoDescribe", v.describe,
                        "videourl", v.videourl,
                        "videoSource", v.source,
                        "coverimgurl", v.coverUrl,
                        "systemURL", v.coverUrl,
                        "startTime", v.seconds,
                        "apporder", v.order,
                        "releasestate", v.releasestate,
                        "dianzannum", v.likes.size(),
                        "browsenum", v.browsenum,
                        "createtdate", v.createtdate,
                        "updatedate", v.createtdate));
            }
        }
        return Reply.ok(Reply.obj("findForJdbc", SignEndpoints.page(rows, req)));
    }

    static SubsidyData.Video video(State s, Request req) {
        SubsidyData.Video v = s.subsidy.video(req.require("videoId"));
        if (v == null || v.releasestate != 1) {
            throw Reply.failure(Reply.FAIL, "视频不存在或已下架");
        }
        return v;
    }

    /** dianzanState "1" if this phone liked the video. */
    static Reply likeState(State s, Request req) {
        SubsidyData.Video v = video(s, req);
        String phone = req.opt("phone");
        return Reply.ok(Reply.obj("dianzanState", phone != null && v.likes.contains(phone) ? "1" : "0"));
    }

    /** "10": the video was opened (anyone; counted every time). "20": the signed-in owner of phone likes it, once. */
    static Reply browseOrLike(State s, Request req) {
        SubsidyData.Video v = video(s, req);
        String what = req.require("identification");
        if (BROWSE.equals(what)) {
            v.browsenum++;
            return Reply.ok(Reply.obj("browsenum", v.browsenum));
        }
        if (!LIKE.equals(what)) {
            return Reply.fail("操作类型不正确");
        }
        if (req.user() == null) {
            return Reply.error(Reply.UNAUTHORIZED, "登录已失效，请重新登录");
        }
        User u = req.own(req.require("phone"));
        if (!v.likes.add(u.phone)) {
            return Reply.fail("已经点过赞了");
        }
        return Reply.ok("点赞成功", Reply.obj("dianzannum", v.likes.size()));
    }

    // ---- learning data ----

    static LocalDateTime time(long epochMs) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMs), ZoneId.systemDefault());
    }

    /** What kind of study a session was, as the log names it. */
    static String kind(StudyRecord r) {
        return StudyRecord.FREE_ROOM.equals(r.kind) ? "免费自习室" : "计时自习";
    }

    /** The user's finished study sessions, newest first, without the cleared ones (LearnDataBean). */
    static Reply studyData(State s, Request req) {
        User u = req.own(req.require("phone"));
        Set<String> cleared = s.subsidy.cleared(u.phone);
        List<Object> rows = new ArrayList<>();
        for (int i = u.studyRecords.size() - 1; i >= 0; i--) {
            StudyRecord r = u.studyRecords.get(i);
            if (r.running() || cleared.contains(r.id)) {
                continue;
            }
            StringBuilder content = new StringBuilder();
            content.append(time(r.startedAt).format(TIME)).append('-').append(time(r.endedAt).format(TIME))
                    .append(' ').append(kind(r)).append("，学习").append(SignEndpoints.duration(r.studySeconds));
            if (r.restSeconds > 0) {
                content.append("，休息").append(SignEndpoints.duration(r.restSeconds));
            }
            if (r.content != null && !r.content.isEmpty()) {
                content.append("：").append(r.content);
            }
            rows.add(Reply.obj("createtdate", r.day.format(DATE), "sign_out", time(r.endedAt).format(DATE_TIME),
                    "studydata_content", content.toString()));
        }
        return Reply.ok(Reply.obj("findForJdbc", SignEndpoints.page(rows, req)));
    }

    /** Takes every finished session out of the user's log (the study time itself stays counted). */
    static Reply clearStudyData(State s, Request req) {
        User u = req.own(req.require("phone"));
        Set<String> cleared = s.subsidy.cleared(u.phone);
        int n = 0;
        for (StudyRecord r : u.studyRecords) {
            if (!r.running() && cleared.add(r.id)) {
                n++;
            }
        }
        return Reply.ok("已清理" + n + "条学习数据", null);
    }

    // ---- learning archive ----

    /**
     * The totals of one kind of study ("01" live rooms, "02" free rooms, "03" solo timer) over its period:
     * from the day of the user's first session of that kind to today. The live rooms keep no study sessions
     * on this server, so their totals are zero.
     */
    static Reply archives(State s, Request req) {
        User u = req.own(req.require("phone"));
        String type = req.require("outification");
        String kind;
        switch (type) {
            case LIVE:
                kind = null;
                break;
            case FREE:
                kind = StudyRecord.FREE_ROOM;
                break;
            case SOLO:
                kind = StudyRecord.SOLO;
                break;
            default:
                return Reply.fail("档案类型不正确");
        }
        LocalDate today = LocalDate.now();
        LocalDate start = today;
        Set<LocalDate> days = new TreeSet<>();
        long study = 0;
        long rest = 0;
        int sessions = 0;
        int rests = 0;
        int timeUp = 0;
        int leftEarly = 0;
        int overtime = 0;
        for (StudyRecord r : u.studyRecords) {
            if (kind == null || !kind.equals(r.kind)) {
                continue;
            }
            sessions++;
            study += r.studySeconds;
            rest += r.restSeconds;
            rests += r.restsEnded;
            if (r.studySeconds > 0) {
                days.add(r.day);
            }
            if (r.day.isBefore(start)) {
                start = r.day;
            }
            if (!r.running()) {
                if ("02".equals(r.outification)) {
                    timeUp++;
                } else if ("03".equals(r.outification) || "04".equals(r.outification)) {
                    overtime++;
                } else {
                    leftEarly++;
                }
            }
        }
        return Reply.ok(Reply.obj(
                "startDate", start.format(DOTS),
                "endDate", today.format(DOTS),
                "days", days.size(),
                "study_num", sessions,
                "study_duration", study,
                "heji", SignEndpoints.duration(study + rest),
                "leiji", SignEndpoints.hours(u.studySeconds),
                "xxstudy_duration", (int) study,
                "xxstudy_durations", SignEndpoints.duration(study),
                "xiuxi_duration", (int) rest,
                "xiuxi_durations", SignEndpoints.duration(rest),
                "zhiboStudyDuration", 0,
                "zhiboStudyDurations", SignEndpoints.duration(0),
                "videostudy_partner", 0,
                "watchstudy_partner", 0,
                "zzstudy_num", sessions,
                "zsstudy_num", timeUp,
                "kxcstudy_num", leftEarly,
                "csstudy_num", overtime));
    }
}

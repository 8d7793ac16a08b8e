// Stand-in for the app's backend (replacement server, see StubServer): login, registration and account endpoints.
package stubserver;

import static stubserver.Endpoints.Access.OPEN;
import static stubserver.Endpoints.Access.TOKEN;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * rest/applogin/* and rest/myManage/myInfo/{phone}.
 * Replies carry the field names of LoginBean, RegisterBean, CheckphoneBean, RecordBean and InfoBean.
 */
public final class AccountEndpoints {

    /** Study stages offered by studystageList (RecordBean.StudystageListBean: typecode, typename, iconurl). */
    static final String[][] STUDY_STAGES = {
            {"01", "小学"}, {"02", "初中"}, {"03", "高中"}, {"04", "大学"},
            {"05", "考研"}, {"06", "考公"}, {"07", "职场"}, {"08", "其他"},
    };

    /** The registration promotion's code (LoginActivity, LoginBypsdActivity, RegisteredActivity). */
    public static final String REGISTER_ACTIVITY = "zhuce";
    /** aboutMy's explanation of invite codes (InviteCodeActivity, InfoActivity). */
    public static final String INVITE_CODE_TEXT = "invitecode";

    private AccountEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        e.post("rest/applogin/getverificationcode", OPEN, req -> sendCode(s, req));
        e.post("rest/applogin/shortLetterLogin", OPEN, req -> smsLogin(s, req));
        e.post("rest/applogin/phoneLogin", OPEN, req -> passwordLogin(s, req));
        e.post("rest/applogin/register", OPEN, req -> registerUser(s, req));
        e.post("rest/applogin/checkPhone/", OPEN, req -> checkPhone(s, req));
        e.post("rest/applogin/resetPassword/", OPEN, req -> resetPassword(s, req));
        e.post("rest/applogin/getAppuser/", OPEN, req -> thirdPartyLogin(s, req));
        e.post("rest/applogin/bindingPhone/", OPEN, req -> bindPhone(s, req));
        e.get("rest/applogin/studystageList", OPEN, req -> Reply.ok(Reply.obj("studystageList", stages())));
        e.post("rest/applogin/setPassword/", TOKEN, req -> setPassword(s, req));
        e.post("rest/applogin/updatePhone/", TOKEN, req -> updatePhone(s, req));
        e.post("rest/applogin/logout/", TOKEN, req -> logout(s, req));
        e.post("rest/applogin/saveLoginTime/", TOKEN, req -> saveLoginTime(req));
        e.post("rest/applogin/saveStudystage", TOKEN, req -> saveStudyStage(s, req));
        e.post("rest/applogin/subInvitecode/", TOKEN, req -> submitInviteCode(s, req));
        e.get("rest/myManage/myInfo/{phone}", TOKEN, req -> Reply.ok(info(req.own(req.path("phone")))));
        e.post("rest/myManage/aboutMy/", OPEN, req -> aboutMy(s, req));

        // the registration promotion the login screens show, with its rules page (served under files/)
        String rules = "<html><head><meta charset=\"utf-8\"><title>新用户注册</title></head><body>"
                + "<h3>新用户注册即领新人礼包</h3><p>用手机号注册或首次用验证码登录，完善个人资料后即可领取新人礼包（牛盾）。</p>"
                + "</body></html>";
        s.activities.put(REGISTER_ACTIVITY, Reply.obj(
                "title", "新用户注册即领新人礼包",
                "activitycode", REGISTER_ACTIVITY,
                "url", s.files.store(s.baseUrl, REGISTER_ACTIVITY, "text/html", rules.getBytes(StandardCharsets.UTF_8)),
                "usestate", 1,
                "givemoney", "0"));
        s.texts.put(INVITE_CODE_TEXT, texts(
                "什么是邀请码", "邀请码是每位用户专属的" + State.INVITE_LENGTH + "位编码，可在个人资料页查看和复制。"
                        + "新用户登录后填写好友的邀请码，即成为该好友邀请的用户。每个账号只能填写一次，且不能填写自己的邀请码。"));
    }

    // ---- codes and logins ----

    static Reply sendCode(State s, Request req) {
        String phone = phone(req, "phone");
        s.sendCode(phone);
        return Reply.ok("验证码已发送", Reply.obj());
    }

    static Reply smsLogin(State s, Request req) {
        String phone = phone(req, "phone");
        checkCode(s, phone, req.opt("verificationCode"));
        User u = s.user(phone);
        if (u == null) {
            u = s.createUser(phone);
        }
        device(u, req);
        return Reply.ok("登录成功", login(s, u));
    }

    static Reply passwordLogin(State s, Request req) {
        String phone = phone(req, "phone");
        String password = req.require("loginpassword");
        User u = s.user(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (u.password == null) {
            return Reply.fail("未设置登录密码，请使用验证码登录");
        }
        if (!u.password.equals(password)) {
            return Reply.fail("密码错误");
        }
        device(u, req);
        return Reply.ok("登录成功", login(s, u));
    }

    static Reply registerUser(State s, Request req) {
        String phone = phone(req, "phone");
        String password = req.require("loginpassword");
        if (s.user(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        checkCode(s, phone, req.opt("verificationCode"));
        User u = s.createUser(phone);
        u.password = password;
        u.cid = req.opt("cid");
        Map<String, Object> bean = login(s, u);
        // RegisterBean: token, sign, whiteList, imusername, stId, yesOrNoinvitation
        return Reply.ok("注册成功", Reply.obj("token", bean.get("token"), "sign", u.sign, "whiteList", u.whiteList,
                "imusername", u.imusername, "stId", u.stId, "yesOrNoinvitation", bean.get("yesOrNoinvitation")));
    }

    static Reply checkPhone(State s, Request req) {
        String phone = phone(req, "phone");
        // CheckphoneBean.yesnoExistence: 1 = registered, 0 = unknown (as the presenters branch on it)
        return Reply.ok(Reply.obj("yesnoExistence", s.user(phone) != null ? 1 : 0));
    }

    static Reply resetPassword(State s, Request req) {
        String phone = phone(req, "phone");
        String password = req.require("newpassword");
        User u = s.user(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        checkCode(s, phone, req.opt("verificationCode"));
        u.password = password;
        return Reply.ok("修改成功", null);
    }

    /** Third-party login: a bound openId logs in; else "403" (no toast) and the app goes to bind a phone. */
    static Reply thirdPartyLogin(State s, Request req) {
        String openId = req.require("openId");
        String openType = req.require("openType");
        User u = s.userByOpenId(openType, openId);
        if (u == null) {
            return Reply.error(Reply.DENIED, "该账号未绑定手机号");
        }
        return Reply.ok("登录成功", login(s, u));
    }

    /** Binds a phone to a third-party account (creating the user if the phone is new) and logs in. */
    static Reply bindPhone(State s, Request req) {
        String phone = phone(req, "phone");
        String openId = req.require("openId");
        String openType = req.require("openType");
        User u = s.user(phone);
        User owner = s.userByOpenId(openType, openId);
        if (owner != null && owner != u) {
            return Reply.fail("该第三方账号已绑定其他手机号");
        }
        if (u != null && u.openIds.containsKey(openType) && !openId.equals(u.openIds.get(openType))) {
            return Reply.fail("该手机号已绑定其他第三方账号");
        }
        checkCode(s, phone, req.opt("verificationCode"));
        String nick = req.opt("dsnickname");
        if (u == null) {
            u = s.createUser(phone);
            if (nick != null) {
                u.nickname = nick;
            }
            String avatar = req.opt("avatar");
            if (avatar != null) {
                u.headurl = avatar;
            }
        }
        u.openIds.put(openType, openId);
        if (nick != null) {
            u.openNicknames.put(openType, nick);
        }
        device(u, req);
        return Reply.ok("绑定成功", login(s, u));
    }

    // ---- the logged-in user's account ----

    static Reply setPassword(State s, Request req) {
        User u = req.own(phone(req, "phone"));
        u.password = req.require("loginpassword");
        return Reply.ok("设置成功", loginBean(u, req.token(), true));
    }

    static Reply updatePhone(State s, Request req) {
        User u = req.own(phone(req, "oldphone"));
        String newPhone = phone(req, "newphone");
        String password = req.require("loginpassword");
        if (newPhone.equals(u.phone)) {
            return Reply.fail("新手机号与原手机号相同");
        }
        if (s.user(newPhone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (u.password == null) {
            return Reply.fail("未设置登录密码");
        }
        if (!u.password.equals(password)) {
            return Reply.fail("登录密码错误");
        }
        checkCode(s, newPhone, req.opt("verificationCode"));
        s.changePhone(u, newPhone);
        return Reply.ok("修改成功", null);
    }

    static Reply logout(State s, Request req) {
        s.revokeToken(req.token());
        return Reply.ok("退出成功", null);
    }

    /** Records today's login once per day; a second call the same day is refused with the app's known text. */
    static Reply saveLoginTime(Request req) {
        User u = req.own(phone(req, "phone"));
        if (!u.loginDays.add(LocalDate.now().toString())) {
            return Reply.error(Reply.DENIED, "当天日志已经写入，不可重复写入");
        }
        return Reply.ok("写入成功", null);
    }

    static Reply saveStudyStage(State s, Request req) {
        User u = req.own(phone(req, "phone"));
        String typecode = req.require("typecode");
        for (String[] stage : STUDY_STAGES) {
            if (stage[0].equals(typecode)) {
                boolean wasUnset = u.studystageCode.isEmpty();
                u.studystageCode = stage[0];
                u.studystageName = stage[1];
                if (wasUnset) {
                    ProfileEndpoints.reward(s, u, "studystage", "学习阶段");
                }
                List<Object> chosen = new ArrayList<>();
                chosen.add(stage(stage));
                return Reply.ok("保存成功", Reply.obj("studystageList", chosen));
            }
        }
        return Reply.fail("学习阶段不存在");
    }

    static Reply submitInviteCode(State s, Request req) {
        User u = req.own(phone(req, "phone"));
        String code = req.require("invitecode");
        if (u.invitedBy != null) {
            return Reply.fail("已填写过邀请码");
        }
        User inviter = s.userByInviteCode(code);
        if (inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        if (inviter == u) {
            return Reply.fail("不能填写自己的邀请码");
        }
        u.invitedBy = inviter.phone;
        return Reply.ok("提交成功", null);
    }

    /** Explanation texts by identification (AboutBean: findForJdbc [{title, content}]); unknown ones are empty. */
    static Reply aboutMy(State s, Request req) {
        String id = req.require("identification");
        List<Map<String, Object>> list = s.texts.get(id);
        return Reply.ok(Reply.obj("findForJdbc", list == null ? new ArrayList<>() : list));
    }

    static List<Map<String, Object>> texts(String... titleContent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i + 1 < titleContent.length; i += 2) {
            list.add(Reply.obj("title", titleContent[i], "content", titleContent[i + 1]));
        }
        return list;
    }

    // ---- reply beans ----

    /** Issues a token and answers a LoginBean; the login that created the account says yesOrNoinvitation 0. */
    static Map<String, Object> login(State s, User u) {
        String token = s.issueToken(u);
        Map<String, Object> bean = loginBean(u, token, u.firstLoginDone || u.invitedBy != null);
        u.firstLoginDone = true;
        return bean;
    }

    static Map<String, Object> loginBean(User u, String token, boolean invitationDone) {
        return Reply.obj(
                "stId", u.stId,
                "bindingState", u.openIds.isEmpty() ? "0" : "1",
                "token", token,
                "sign", u.sign,
                "phone", u.phone,
                "whiteList", u.whiteList,
                "passwordstate", u.password != null ? "1" : "0",
                "imusername", u.imusername,
                "yesOrNoinvitation", invitationDone ? 1 : 0);
    }

    /** InfoBean. */
    static Map<String, Object> info(User u) {
        return Reply.obj(
                "studytimesurface", u.studytimesurface,
                "dianzannum", String.valueOf(u.dianzannum),
                "niudun", Wallet.niudun(u),
                "username", u.username,
                "nickname", u.nickname,
                "sex", u.sex,
                "address", u.address,
                "studystage_code", u.studystageCode,
                "studystage_name", u.studystageName,
                "studytarget", u.studytarget,
                "invitecode", u.invitecode,
                "learningpartner_num", String.valueOf(u.partners.size()),
                "study_duration", String.valueOf(u.studySeconds),
                "loginstate", 1,
                "headurl", u.headurl,
                "days", u.loginDays.size(),
                "sexState", u.sexState);
    }

    static List<Object> stages() {
        List<Object> list = new ArrayList<>();
        for (String[] stage : STUDY_STAGES) {
            list.add(stage(stage));
        }
        return list;
    }

    static Map<String, Object> stage(String[] stage) {
        return Reply.obj("typecode", stage[0], "typename", stage[1], "iconurl", "");
    }

    // ---- helpers ----

    /** A phone field: 11 digits (AppUtil.isPhoneNumber), else "500". */
    static String phone(Request req, String field) {
        String phone = req.opt(field);
        if (phone == null || !phone.matches("[0-9]{11}")) {
            throw Reply.failure(Reply.FAIL, "请输入正确的手机号");
        }
        return phone;
    }

    static void checkCode(State s, String phone, String code) {
        if (!s.checkCode(phone, code)) {
            throw Reply.failure(Reply.FAIL, "验证码错误或已过期");
        }
    }

    static void device(User u, Request req) {
        if (req.opt("cid") != null) u.cid = req.opt("cid");
        if (req.opt("deviceId") != null) u.deviceId = req.opt("deviceId");
        if (req.opt("brand") != null) u.brand = req.opt("brand");
        if (req.opt("channelSource") != null) u.channel = req.opt("channelSource");
    }
}

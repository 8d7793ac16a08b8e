// Stand-in for the app's backend (replacement server, see StubServer): settings, third-party account
// bindings, the customer service FAQ and the big-wheel page statistics.
package stubserver;

import static stubserver.Endpoints.Access.OPEN;
import static stubserver.Endpoints.Access.TOKEN;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * rest/applogin/bindingState/ and socialPlatformAccountBinding/,
 * rest/myManage/customerinquiryList/, rest/activity/bigwheelStatistics/, and the
 * aboutMy texts of the settings page ("aboutus", "contactus").
 * Replies carry the field names of BindingStateListBean (findForJdbcs), BindingStateBean and
 * ServiceCenterListBean / ServiceCenterBean.
 * <p>
 * Bindings: WeChat ("10") and QQ ("20"), one account of each per user, an account bound to one user
 * only. Binding follows the platform's authorization (no SMS code); unbinding needs an SMS code sent
 * to the user's own phone.
 */
public final class SettingsEndpoints {

    /** The platforms a user can bind: openType -> name. */
    static final String[][] PLATFORMS = {{"10", "微信"}, {"20", "QQ"}};

    /** The customer service phone the settings page shows and dials (aboutMy "contactus"). */
    public static final String CONTACT_PHONE = "4008001234";

    /** The FAQ of the customer service centre: {title, content (HTML)}. */
    static final String[][] FAQ = {
            {"如何创建自习室？", "在首页点击“创建自习室”，填写房间名称、选择学习类型并设置人数即可创建。<br/>创建者为房主，可以管理上麦和房间设置。"},
            {"牛盾有什么用？如何获得？", "牛盾是应用内的虚拟币，可用于进入付费自习室和赠送礼物。<br/>每日签到、分享签到和完善资料都可以获得牛盾，也可以在钱包中充值。"},
            {"忘记密码怎么办？", "在登录页选择验证码登录，登录后进入“设置 - 修改密码”，用手机验证码设置新密码。"},
            {"如何更换绑定的手机号？", "进入“设置 - 更换手机号”，输入登录密码和新手机号，填写发送到新手机号的验证码即可。"},
            {"如何解绑微信或QQ？", "进入“设置 - 第三方账号绑定”，点击已绑定的账号，输入发送到本机号码的验证码后解绑。"},
    };

    private SettingsEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        String about = "<html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body><h3>关于我们</h3>"
                + "<p>我的自习室是一款线上自习应用：和伙伴一起开自习室、连麦学习、计时打卡，让每一天的努力都被看见。</p></body></html>";
        s.texts.put("aboutus", AccountEndpoints.texts("我的自习室，线上直播自习室，和伙伴一起专注学习。",
                s.files.store(s.baseUrl, "about-", "text/html", about.getBytes(StandardCharsets.UTF_8))));
        s.texts.put("contactus", AccountEndpoints.texts("客服电话", CONTACT_PHONE));

        e.post("rest/applogin/bindingState/", TOKEN, req -> bindingState(req));
        e.post("rest/applogin/socialPlatformAccountBinding/", TOKEN, req -> bindSocial(s, req));
        e.post("rest/myManage/customerinquiryList/", OPEN, req -> faq());
        e.post("rest/activity/bigwheelStatistics/", TOKEN, req -> bigWheel(s, req));
    }

    /** One entry per platform: bindingState 1 with the bound openId, else 0. */
    static Reply bindingState(Request req) {
        User u = req.own(AccountEndpoints.phone(req, "phone"));
        List<Object> list = new ArrayList<>();
        for (String[] p : PLATFORMS) {
            String openId = u.openIds.get(p[0]);
            list.add(Reply.obj("openType", Integer.parseInt(p[0]), "openId", openId,
                    "dsnickname", u.openNicknames.get(p[0]), "bindingState", openId != null ? 1 : 0));
        }
        return Reply.ok(Reply.obj("findForJdbcs", list));
    }

    /** state "1" binds the authorized account, "0" unbinds it (with an SMS code to the user's phone). */
    static Reply bindSocial(State s, Request req) {
        User u = req.own(AccountEndpoints.phone(req, "phone"));
        String openType = req.require("openType");
        String name = platform(openType);
        if (name == null) {
            return Reply.fail("不支持的账号类型");
        }
        String openId = req.opt("openId");
        if ("1".equals(req.field("state"))) {
            if (openId == null) {
                return Reply.fail(name + "授权失败");
            }
            User owner = s.userByOpenId(openType, openId);
            if (owner != null && owner != u) {
                return Reply.fail("该" + name + "已绑定其他账号");
            }
            if (u.openIds.containsKey(openType)) {
                return Reply.fail("已绑定" + name + "，请先解绑");
            }
            u.openIds.put(openType, openId);
            String nick = req.opt("dsnickname");
            if (nick != null) {
                u.openNicknames.put(openType, nick);
            }
            return Reply.ok("绑定成功", null);
        }
        if ("0".equals(req.field("state"))) {
            String bound = u.openIds.get(openType);
            if (bound == null || (openId != null && !openId.equals(bound))) {
                return Reply.fail("未绑定该" + name);
            }
            AccountEndpoints.checkCode(s, u.phone, req.opt("verificationCode"));
            u.openIds.remove(openType);
            u.openNicknames.remove(openType);
            return Reply.ok("解绑成功", null);
        }
        return Reply.fail("参数错误 state");
    }

    static Reply faq() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < FAQ.length; i++) {
            list.add(Reply.obj("id", String.valueOf(i + 1), "title", FAQ[i][0], "content", FAQ[i][1]));
        }
        return Reply.ok(Reply.obj("findForJdbc", list));
    }

    /** Counts the user's visits ("0") and shares ("1") of the big-wheel page. */
    static Reply bigWheel(State s, Request req) {
        User u = req.own(AccountEndpoints.phone(req, "phone"));
        String type = req.require("opentype");
        if (!"0".equals(type) && !"1".equals(type)) {
            return Reply.fail("参数错误 opentype");
        }
        int[] counts = s.bigWheel.computeIfAbsent(u.phone, k -> new int[2]);
        counts[Integer.parseInt(type)]++;
        return Reply.ok(null);
    }

    /** The big-wheel page visits ("0") or shares ("1") recorded for this phone. */
    public static int bigWheelCount(StubServer server, String phone, String opentype) {
        synchronized (server.state()) {
            int[] counts = server.state().bigWheel.get(phone);
            return counts == null ? 0 : counts[Integer.parseInt(opentype)];
        }
    }

    static String platform(String openType) {
        for (String[] p : PLATFORMS) {
            if (p[0].equals(openType)) {
                return p[1];
            }
        }
        return null;
    }
}

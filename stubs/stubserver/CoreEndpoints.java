// Stand-in for the app's backend (replacement server, see StubServer): the app's releases (update
// check) and its agreement pages.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.Endpoints.Access.OPEN;

/**
 * downloadApk answers the update check: the newest release published for the app's package source
 * when it is newer than the version the app runs (oldVersion, its versionCode), else isUpdate 0.
 * getServiceclause gives the address of an agreement page (served under files/) by its code.
 */
public final class CoreEndpoints {

    /** The package source the app sends with its update check. */
    public static final String PACKAGE_SOURCE = "yiqizixi";

    /** A published version of the app; its APK is served under files/. */
    public static final class Release {
        public final int versionCode;
        public final String versionName;
        public final String description;
        public final boolean force;
        public final String apkUrl;

        Release(int versionCode, String versionName, String description, boolean force, String apkUrl) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.description = description;
            this.force = force;
            this.apkUrl = apkUrl;
        }
    }

    /** Agreement code -> {title, text}. */
    static final String[][] CLAUSES = {
            {"zcxy", "用户协议与隐私政策", "欢迎使用我的自习室。注册或登录即表示您同意本协议。我们只为提供自习室、计时、消息等服务收集必要的信息，"
                    + "未经您的同意不会向第三方提供您的个人信息。您可以在“设置”中管理您的授权或注销账号。"},
            {"zfxy", "充值协议", "牛盾是本应用内的虚拟币，只能用于应用内的服务，充值成功后不予退还，也不能兑换为现金。"},
            {"", "隐私政策", "我们只为提供服务收集必要的信息：手机号用于登录，设备标识用于账号安全，相机和麦克风只在自习室中使用。"},
            {"wmgy", "自习室文明公约", "自习室是大家安静学习的地方。请文明发言，不发布广告、色情、暴力或违法内容，不打扰、不辱骂他人；"
                    + "连麦时请保持镜头内容与学习有关。违反公约的用户可被房主移出自习室，被举报核实后将受到处理。"},
            {"dsxy", "打赏规则", "打赏礼物使用牛盾支付，先扣账户余额，不足部分扣奖励余额，余额不足时不能打赏。"
                    + "同时打赏给多位连麦用户时，每人各得一份礼物。收到的礼物按牛盾数计为星币，可兑换牛盾或提现。打赏一经送出不予退还。"},
            {"bqsm", "版权声明", "短视频的著作权归其作者所有，仅供在本应用内观看学习。未经作者许可，不得下载、转载或用于商业用途。"
                    + "如认为视频侵犯了您的权益，请通过“客服中心”联系我们，核实后将及时处理。"},
    };

    private CoreEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        Map<String, String> clausePages = new LinkedHashMap<>();
        for (String[] clause : CLAUSES) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + clause[1] + "</title></head><body><h3>"
                    + clause[1] + "</h3><p>" + clause[2] + "</p></body></html>";
            clausePages.put(clause[0], s.files.store(s.baseUrl, "clause-" + (clause[0].isEmpty() ? "privacy" : clause[0]) + "-",
                    "text/html", html.getBytes(StandardCharsets.UTF_8)));
        }
        e.post("rest/applogin/downloadApk/", OPEN, req -> downloadApk(s, req));
        e.post("rest/applogin/getServiceclause/", OPEN, req -> serviceClause(clausePages, req));
    }

    /** Publishes a release of the app for the package source; the APK bytes are served from then on. */
    public static Release publish(StubServer server, int versionCode, String versionName, String description,
                                  boolean force, byte[] apk) {
        State s = server.state();
        synchronized (s) {
            String url = s.files.store(s.baseUrl, "studyroom-" + versionName + "-",
                    "application/vnd.android.package-archive", apk);
            Release release = new Release(versionCode, versionName, description, force, url);
            s.releases.put(PACKAGE_SOURCE, release);
            return release;
        }
    }

    static Reply downloadApk(State s, Request req) {
        int oldVersion;
        try {
            oldVersion = Integer.parseInt(req.require("oldVersion").trim());
        } catch (NumberFormatException ex) {
            return Reply.fail("版本号格式错误");
        }
        Release release = s.releases.get(req.require("pakageSource"));
        Map<String, Object> result = new LinkedHashMap<>();
        if (release == null || release.versionCode <= oldVersion) {
            result.put("isUpdate", 0);
            result.put("forceUpdate", 0);
            return Reply.ok("已是最新版本", result);
        }
        result.put("isUpdate", 1);
        result.put("forceUpdate", release.force ? 1 : 0);
        result.put("updateDescription", release.description);
        result.put("apkUrl", release.apkUrl);
        result.put("versionName", release.versionName);
        return Reply.ok(result);
    }

    static Reply serviceClause(Map<String, String> clausePages, Request req) {
        String code = req.opt("clausecode");
        String url = clausePages.get(code == null ? "" : code);
        if (url == null) {
            return Reply.fail("协议不存在");
        }
        return Reply.ok(Reply.obj("htmlurl", url));
    }
}

// Stand-in for the app's backend (replacement server, see StubServer): the profile endpoints.
package stubserver;

import static stubserver.Endpoints.Access.OPEN;
import static stubserver.Endpoints.Access.TOKEN;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Editing one's profile (updMyInfo, provinces, uploadImage), the new-user gift
 * (selMoney) and the promotions by code (activityShow) the profile screen shows its rewards from.
 * myInfo, studystageList and saveStudystage are AccountEndpoints'.
 * <p>
 * While the "gerenxinxi" promotion runs, each profile field the user fills in for the first time
 * (avatar, nickname, sex, city, study stage, study target) earns its givemoney (yuan) x 10 niudun, as the screen announces.
 */
public final class ProfileEndpoints {

    /** The profile promotion's code (InfoActivity, MineFragment). */
    public static final String PROFILE_ACTIVITY = "gerenxinxi";
    /** New-user gift in yuan (SelmoneyBean.money; the app shows x10 niudun). */
    public static final double NEW_USER_GIFT = 1.0;
    /** Live-room minutes one niudun pays for (SelmoneyBean.minute). */
    public static final int MINUTES_PER_NIUDUN = 1;
    /** NickActivity's LengthInputFilter. */
    public static final int MAX_NICKNAME = 16;
    /** StudyTargetActivity.maxTargetLength. */
    public static final int MAX_TARGET = 30;

    /** Provinces and their cities (AddressBean: code, name, parentcode, parentname); codes are the national division codes. */
    static final String[][] PROVINCES = {
            {"11", "北京市", "1101", "北京市"},
            {"12", "天津市", "1201", "天津市"},
            {"31", "上海市", "3101", "上海市"},
            {"50", "重庆市", "5001", "重庆市"},
            {"13", "河北省", "1301", "石家庄市", "1302", "唐山市", "1306", "保定市"},
            {"14", "山西省", "1401", "太原市", "1402", "大同市"},
            {"21", "辽宁省", "2101", "沈阳市", "2102", "大连市"},
            {"22", "吉林省", "2201", "长春市", "2202", "吉林市"},
            {"23", "黑龙江省", "2301", "哈尔滨市", "2302", "齐齐哈尔市"},
            {"32", "江苏省", "3201", "南京市", "3202", "无锡市", "3205", "苏州市"},
            {"33", "浙江省", "3301", "杭州市", "3302", "宁波市", "3303", "温州市"},
            {"34", "安徽省", "3401", "合肥市", "3402", "芜湖市"},
            {"35", "福建省", "3501", "福州市", "3502", "厦门市"},
            {"36", "江西省", "3601", "南昌市", "3607", "赣州市"},
            {"37", "山东省", "3701", "济南市", "3702", "青岛市", "3706", "烟台市"},
            {"41", "河南省", "4101", "郑州市", "4103", "洛阳市"},
            {"42", "湖北省", "4201", "武汉市", "4205", "宜昌市"},
            {"43", "湖南省", "4301", "长沙市", "4303", "湘潭市"},
            {"44", "广东省", "4401", "广州市", "4403", "深圳市", "4406", "佛山市", "4419", "东莞市"},
            {"45", "广西壮族自治区", "4501", "南宁市", "4503", "桂林市"},
            {"46", "海南省", "4601", "海口市", "4602", "三亚市"},
            {"51", "四川省", "5101", "成都市", "5107", "绵阳市"},
            {"52", "贵州省", "5201", "贵阳市", "5203", "遵义市"},
            {"53", "云南省", "5301", "昆明市", "5329", "大理白族自治州"},
            {"61", "陕西省", "6101", "西安市", "6104", "咸阳市"},
            {"62", "甘肃省", "6201", "兰州市"},
            {"63", "青海省", "6301", "西宁市"},
            {"64", "宁夏回族自治区", "6401", "银川市"},
            {"65", "新疆维吾尔自治区", "6501", "乌鲁木齐市"},
            {"15", "内蒙古自治区", "1501", "呼和浩特市", "1502", "包头市"},
            {"54", "西藏自治区", "5401", "拉萨市"},
            {"81", "香港特别行政区", "8100", "香港"},
            {"82", "澳门特别行政区", "8200", "澳门"},
            {"71", "台湾省", "7100", "台北市"},
    };

    private ProfileEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        s.activities.put(PROFILE_ACTIVITY, Reply.obj(
                "title", "完善个人资料，每完成一项赠送牛盾",
                "activitycode", PROFILE_ACTIVITY,
                "url", "",
                "usestate", 1,
                "givemoney", "0.5"));

        e.post("rest/myManage/updMyInfo/", TOKEN, req -> updateMyInfo(s, req));
        e.post("rest/myManage/provinces/", OPEN, req -> Reply.ok(Reply.obj("findForJdbc", cities())));
        e.post("rest/myManage/uploadImage/", TOKEN, req -> uploadImage(s, req));
        e.post("rest/applogin/selMoney/", TOKEN, req -> selMoney(req));
        e.post("rest/activity/activityShow/", OPEN, req -> activityShow(s, req));
    }

    // ---- updMyInfo: one field, by kind ----

    static Reply updateMyInfo(State s, Request req) {
        User u = req.own(AccountEndpoints.phone(req, "phone"));
        String kind = req.require("updIdentification");
        String value = req.field("updvalu");
        value = value == null ? "" : value.trim();
        switch (kind) {
            case "01": { // nickname
                if (value.isEmpty() || "null".equals(value)) {
                    return Reply.fail("昵称不能为空");
                }
                if (value.length() > MAX_NICKNAME) {
                    return Reply.fail("昵称不能超过" + MAX_NICKNAME + "个字");
                }
                boolean wasDefault = ("用户" + u.username).equals(u.nickname);
                u.nickname = value;
                if (wasDefault && !("用户" + u.username).equals(value)) {
                    reward(s, u, "nickname", "昵称");
                }
                return Reply.ok("修改成功", null);
            }
            case "02": { // sex: "0" man, "1" woman, "2" secret (SexSelectView)
                if (!value.equals("0") && !value.equals("1") && !value.equals("2")) {
                    return Reply.fail("性别不正确");
                }
                boolean wasUnset = u.sex.isEmpty() || u.sexState == 0;
                u.sex = value;
                u.sexState = 1;
                if (wasUnset) {
                    reward(s, u, "sex", "性别");
                }
                return Reply.ok("修改成功", null);
            }
            case "03": { // city: "<province code>-<city code>"
                String[] city = city(value);
                if (city == null) {
                    return Reply.fail("所在城市不存在");
                }
                boolean wasUnset = u.address.isEmpty();
                u.address = city[1] + "-" + city[3];
                if (wasUnset) {
                    reward(s, u, "address", "所在城市");
                }
                return Reply.ok("修改成功", null);
            }
            case "05": { // study target: "<target>@|<time table>"
                int at = value.indexOf("@|");
                String target = at < 0 ? value : value.substring(0, at).trim();
                String table = at < 0 ? "" : value.substring(at + 2).trim();
                if (target.isEmpty() || "null".equals(target)) {
                    return Reply.fail("请输入学习目标");
                }
                if (table.isEmpty() || "null".equals(table)) {
                    return Reply.fail("请输入学习时间表");
                }
                if (target.length() > MAX_TARGET) {
                    return Reply.fail("学习目标不能超过" + MAX_TARGET + "个字");
                }
                boolean wasUnset = u.studytarget.isEmpty();
                u.studytarget = target;
                u.studytimesurface = table;
                if (wasUnset) {
                    reward(s, u, "studytarget", "学习目标");
                }
                return Reply.ok("保存成功", null);
            }
            default:
                return Reply.fail("不支持的修改类型: " + kind);
        }
    }

    /** {province code, province name, city code, city name} of "<province code>-<city code>", or null. */
    static String[] city(String value) {
        int dash = value.indexOf('-');
        if (dash < 0) {
            return null;
        }
        String provinceCode = value.substring(0, dash);
        String cityCode = value.substring(dash + 1);
        for (String[] p : PROVINCES) {
            if (!p[0].equals(provinceCode)) {
                continue;
            }
            for (int i = 2; i + 1 < p.length; i += 2) {
                if (p[i].equals(cityCode)) {
                    return new String[]{p[0], p[1], p[i], p[i + 1]};
                }
            }
        }
        return null;
    }

    /** The flat city list the picker groups by parentcode. */
    static List<Object> cities() {
        List<Object> list = new ArrayList<>();
        for (String[] p : PROVINCES) {
            for (int i = 2; i + 1 < p.length; i += 2) {
                list.add(Reply.obj("code", p[i], "name", p[i + 1], "parentcode", p[0], "parentname", p[1]));
            }
        }
        return list;
    }

    // ---- uploadImage: the avatar ----

    static Reply uploadImage(State s, Request req) {
        User u = req.own(AccountEndpoints.phone(req, "phone"));
        Wire.Part file = null;
        for (Wire.Part part : req.files()) {
            if ("file".equals(part.name)) {
                file = part;
            }
        }
        if (file == null || file.data.length == 0) {
            return Reply.fail("请选择图片");
        }
        String type = Files.imageType(file.data);
        if (type == null) {
            return Reply.fail("图片格式不正确");
        }
        boolean wasDefault = u.headurl == null || u.headurl.isEmpty();
        u.headurl = s.files.store(s.baseUrl, "head" + u.stId + "-", type, file.data);
        if (wasDefault) {
            reward(s, u, "headurl", "头像");
        }
        return Reply.ok("上传成功", Reply.obj("headurl", u.headurl));
    }

    // ---- selMoney: the new-user gift, once ----

    static Reply selMoney(Request req) {
        User u = req.own(AccountEndpoints.phone(req, "phone"));
        if (!u.profileRewards.add("newUserGift")) {
            return Reply.ok(Reply.obj("money", "0", "minute", "0"));
        }
        double niudun = NEW_USER_GIFT * Wallet.NIUDUN_PER_YUAN;
        credit(u, niudun, "新人礼包{" + fmt(niudun) + "}牛盾");
        return Reply.ok(Reply.obj("money", fmt(NEW_USER_GIFT), "minute", String.valueOf((int) niudun * MINUTES_PER_NIUDUN)));
    }

    // ---- activityShow ----

    static Reply activityShow(State s, Request req) {
        String code = req.require("activitycode");
        Map<String, Object> activity = s.activities.get(code);
        if (activity == null) {
            // no such promotion running: the screens hide it (usestate != 1)
            return Reply.ok(Reply.obj("title", "", "activitycode", code, "url", "", "usestate", 0, "givemoney", "0"));
        }
        return Reply.ok(activity);
    }

    // ---- rewards ----

    /** Gives the profile promotion's reward for this field, once per field, while the promotion runs. */
    static void reward(State s, User u, String field, String label) {
        Map<String, Object> activity = s.activities.get(PROFILE_ACTIVITY);
        if (activity == null || !Integer.valueOf(1).equals(activity.get("usestate"))) {
            return;
        }
        double yuan = Double.parseDouble(String.valueOf(activity.get("givemoney")));
        if (yuan <= 0 || !u.profileRewards.add(field)) {
            return;
        }
        double niudun = yuan * Wallet.NIUDUN_PER_YUAN;
        credit(u, niudun, "完善" + label + "赠送{" + fmt(niudun) + "}牛盾");
    }

    /** Task niudun in, with its bill. */
    static void credit(User u, double niudun, String content) {
        u.taskbalance += niudun;
        u.wallet.bills.add(new Wallet.Bill(content, niudun, niudun / Wallet.NIUDUN_PER_YUAN, 1, Wallet.PAY_COIN, Wallet.niudun(u)));
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}

// Stand-in for the app's backend (replacement server, see StubServer): wallet, bills, recharge and payout endpoints.
package stubserver;

import static stubserver.Endpoints.Access.TOKEN;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * rest/myManage/myWallet, bill, billDetails; rest/myWallet/* (star coins, exchange, withdrawal, payout
 * accounts, records); rest/payment/rechargeList, paymentSave, wxPay.
 * Replies carry the field names of WalletBean, BillListBean/BillBean, BillDetailsBean, StarcoinBalanceBean,
 * BindingStateListBean, IncomeRecordBean/IncomeRecordItem, RechargeBean, AliPayBean and WxPayBean.
 * <p>
 * Recharge orders are only created here: nothing in this server takes money, so an order stays unpaid
 * until a payment provider confirms it ({@link #confirmPayment}).
 */
public final class WalletEndpoints {

    /** Recharge packages (RechargeItemBean): id, price in yuan, reduction inside the discount activity. */
    static final double[][] PACKAGES = {
            {1, 6, 1}, {2, 30, 5}, {3, 68, 10}, {4, 128, 20}, {5, 328, 50}, {6, 648, 100},
    };
    /** Yuan a user may recharge at the activity's reduced prices (RechargeBean.maxmoney). */
    static final double DISCOUNT_CAP = 400;
    static final String ACTIVITY_ID = "A1";
    static final String ACTIVITY_TITLE = "限时充值优惠";
    static final long DAY_MS = 24 * 60 * 60 * 1000L;

    private WalletEndpoints() {
    }

    public static void register(Endpoints e, State s) {
        // the discount activity runs from a day before the server started to 30 days after
        long start = System.currentTimeMillis() - DAY_MS;
        Activity activity = new Activity(start, start + 31 * DAY_MS);
        // the explanations the wallet screens open (aboutMy), as this server counts
        s.texts.put("ndsm", AccountEndpoints.texts("牛盾说明", "牛盾是应用内的虚拟币，1元可充值" + (long) Wallet.NIUDUN_PER_YUAN + "牛盾。"
                + "充值和星币兑换得到的牛盾计入账户余额，签到、分享、完善资料等任务获得的牛盾计入奖励余额。"
                + "创建自习室时，账户余额按每分钟" + (long) Room.NIUDUN_PER_MINUTE + "牛盾折算直播时长；打赏和点赞先用账户余额，"
                + "不足部分用奖励余额。每一笔收支都记入账单。"));
        s.texts.put("xbsm", AccountEndpoints.texts("星币说明", "星币是您在自习室中收到打赏和点赞的收益，"
                + (long) Wallet.STARCOIN_PER_YUAN + "星币价值1元。星币可以1:1兑换为牛盾，也可以提现到已绑定的微信或支付宝。"));
        s.texts.put("dhsm", AccountEndpoints.texts("兑换说明", "1星币可兑换1牛盾。兑换数量须为整数，且不超过星币余额；"
                + "兑换得到的牛盾计入账户余额，不能再换回星币。"));
        s.texts.put("txxz", AccountEndpoints.texts("提现须知", "提现金额须为整数，不少于" + (long) Wallet.MIN_WITHDRAWAL + "元，且不超过可提现金额"
                + "（星币余额÷" + (long) Wallet.STARCOIN_PER_YUAN + "）。提现前请先绑定微信或支付宝，绑定支付宝需要短信验证码。"
                + "提交后进入审核，结果可在提现记录中查看。"));

        e.post("rest/myManage/myWallet/", TOKEN, req -> myWallet(req));
        e.post("rest/myManage/bill/", TOKEN, req -> bills(req, true));
        e.post("rest/myWallet/moneyBillList/", TOKEN, req -> bills(req, false));
        e.post("rest/myManage/billDetails/", TOKEN, req -> billDetails(req));
        e.post("rest/myWallet/findStarcoinBalance/", TOKEN, req -> starcoinBalance(req));
        e.post("rest/myWallet/exchangeNiudun/", TOKEN, req -> exchange(req));
        e.post("rest/myWallet/withdrawal/", TOKEN, req -> withdraw(req));
        e.post("rest/myWallet/withdrawalAccount/", TOKEN, req -> payoutAccounts(req));
        e.post("rest/myWallet/payAccountBinding/", TOKEN, req -> bindPayoutAccount(s, req));
        e.post("rest/myWallet/incomeRecordList/", TOKEN, req -> records(req, req.own(req.require("phone")).wallet.incomes));
        e.post("rest/myWallet/withdrawalecordList/", TOKEN, req -> records(req, req.own(req.require("phone")).wallet.withdrawals));
        e.post("rest/myWallet/exchangeRecordList/", TOKEN, req -> records(req, req.own(req.require("phone")).wallet.exchanges));
        e.post("rest/payment/rechargeList/", TOKEN, req -> rechargeList(req, activity));
        e.post("rest/payment/paymentSave/", TOKEN, req -> newOrder(req, activity, Wallet.PAY_ALIPAY));
        e.post("rest/payment/wxPay/", TOKEN, req -> newOrder(req, activity, Wallet.PAY_WECHAT));
    }

    /** The discount activity of the recharge page (RechargeBean.findForJdbc2). */
    static final class Activity {
        final long start;
        final long end;

        Activity(long start, long end) {
            this.start = start;
            this.end = end;
        }

        boolean running() {
            long now = System.currentTimeMillis();
            return now > start && now < end;
        }

        /** Yuan this user has recharged at reduced prices. */
        double used(User u) {
            double sum = 0;
            for (Wallet.Order o : u.wallet.orders) {
                if (o.paid && ACTIVITY_ID.equals(o.couponId)) {
                    sum += pkg(o.packageId)[1];
                }
            }
            return sum;
        }
    }

    /**
     * What a payment provider calls once money for an order has arrived: the niudun are credited and a
     * bill written. False if there is no such unpaid order.
     */
    public static boolean confirmPayment(State s, String orderNo) {
        for (User u : s.users()) {
            for (Wallet.Order o : u.wallet.orders) {
                if (o.orderNo.equals(orderNo)) {
                    return Wallet.pay(u, o);
                }
            }
        }
        return false;
    }

    // ---- balances and bills ----

    static Reply myWallet(Request req) {
        User u = req.own(req.require("phone"));
        return Reply.ok(Reply.obj("accountbalance", u.accountbalance, "taskbalance", u.taskbalance, "starcoin", u.starcoin));
    }

    /** niudun = true: the niudun details (bills that move niudun, amounts in niudun); else all bills in yuan. */
    static Reply bills(Request req, boolean niudun) {
        User u = req.own(req.require("phone"));
        List<Object> rows = new ArrayList<>();
        for (Wallet.Bill b : newestFirst(u.wallet.bills)) {
            if (niudun && b.niudun == 0) {
                continue;
            }
            rows.add(Reply.obj(
                    "bill_num", b.billNum,
                    "createtdate", b.date,
                    "bill_sumofmoney", niudun ? Math.abs(b.niudun) : b.money,
                    "bill_content", b.content,
                    "balance", b.niudunBalance,
                    "bill_state", b.state));
        }
        return Reply.ok(Reply.obj("findForJdbc", page(req, rows)));
    }

    static Reply billDetails(Request req) {
        Wallet.Bill b = req.user().wallet.bill(req.require("bill_num"));
        if (b == null) {
            return Reply.fail("账单不存在");
        }
        return Reply.ok(Reply.obj(
                "bill_num", b.billNum,
                "createtdate", b.date,
                "bill_sumofmoney", b.money,
                // the app shows balance * 10 niudun
                "balance", b.niudunBalance / Wallet.NIUDUN_PER_YUAN,
                "bill_content", b.content,
                "bill_state", b.state,
                "payment_method", b.paymentMethod));
    }

    // ---- star coins ----

    static Reply starcoinBalance(Request req) {
        User u = req.own(req.require("phone"));
        return Reply.ok(Reply.obj(
                "starcoin", String.valueOf(u.starcoin),
                "ktxbalance", String.valueOf(Wallet.withdrawable(u)),
                "minMoney", Wallet.MIN_WITHDRAWAL));
    }

    /** Star coins -> niudun, whole numbers only, no more than the star-coin balance. */
    static Reply exchange(Request req) {
        User u = req.own(req.require("phone"));
        int amount = wholeNumber(req.require("niudunnum"), "请输入整数");
        if (amount > u.starcoin) {
            return Reply.fail("星币余额不足");
        }
        Wallet.exchange(u, amount);
        return Reply.ok("兑换成功", null);
    }

    /** Yuan out of the star-coin balance to a bound account ("10" WeChat, "20" Alipay). */
    static Reply withdraw(Request req) {
        User u = req.own(req.require("phone"));
        String type = req.require("tixiantype");
        if (!"10".equals(type) && !"20".equals(type)) {
            return Reply.fail("不支持的提现方式");
        }
        int yuan = wholeNumber(req.require("withdrawalMoney"), "请输入整数金额");
        if (yuan < Wallet.MIN_WITHDRAWAL) {
            return Reply.fail("未达到可提现金额");
        }
        if (yuan > Wallet.withdrawable(u)) {
            return Reply.fail("可提现金额不足");
        }
        if (!u.wallet.payoutAccounts.containsKey(type)) {
            return Reply.fail("10".equals(type) ? "请先绑定微信" : "请先绑定支付宝");
        }
        Wallet.withdraw(u, yuan, Integer.parseInt(type));
        return Reply.ok("提现申请已提交", null);
    }

    static Reply payoutAccounts(Request req) {
        User u = req.own(req.require("phone"));
        List<Object> list = new ArrayList<>();
        for (String type : new String[]{"10", "20"}) {
            Wallet.PayoutAccount a = u.wallet.payoutAccounts.get(type);
            list.add(Reply.obj(
                    "openType", Integer.parseInt(type),
                    "bindingState", a != null ? 1 : 0,
                    "openId", a != null ? a.openId : "",
                    "dsnickname", a != null ? a.nickname : ""));
        }
        // BindingStateListBean keeps them in findForJdbcs
        return Reply.ok(Reply.obj("findForJdbcs", list));
    }

    /**
     * state "1" binds (openId, dsnickname), "0" unbinds. Alipay ("20") needs the SMS code sent to the
     * user's phone; WeChat ("10") comes from the WeChat authorisation itself.
     */
    static Reply bindPayoutAccount(State s, Request req) {
        User u = req.own(req.require("phone"));
        String type = req.require("openType");
        String state = req.require("state");
        if (!"10".equals(type) && !"20".equals(type)) {
            return Reply.fail("不支持的账户类型");
        }
        if ("20".equals(type)) {
            AccountEndpoints.checkCode(s, u.phone, req.opt("verificationCode"));
        }
        if ("1".equals(state)) {
            String openId = req.require("openId");
            String name = req.require("dsnickname");
            u.wallet.payoutAccounts.put(type, new Wallet.PayoutAccount(openId, name));
            return Reply.ok("绑定成功", null);
        }
        if ("0".equals(state)) {
            if (u.wallet.payoutAccounts.remove(type) == null) {
                return Reply.fail("未绑定该账户");
            }
            return Reply.ok("解绑成功", null);
        }
        return Reply.fail("参数错误");
    }

    /** IncomeRecordBean: the balance header and one page of records, newest first. */
    static Reply records(Request req, List<Wallet.Record> records) {
        User u = req.user();
        List<Object> rows = new ArrayList<>();
        for (Wallet.Record r : newestFirst(records)) {
            rows.add(Reply.obj(
                    "content", r.content,
                    "createtdate", r.date,
                    "nickname", r.nickname,
                    "starcoin", r.starcoin,
                    "sumofmoney", r.money,
                    "state", r.state,
                    "tixiantype", r.tixiantype,
                    "rejectreason", r.rejectreason));
        }
        return Reply.ok(Reply.obj(
                "moneyStarcoin", String.format(Locale.ROOT, "%.2f", Wallet.withdrawable(u)),
                "starcoin", String.valueOf(u.starcoin),
                "findForJdbc", page(req, rows)));
    }

    // ---- recharge ----

    static Reply rechargeList(Request req, Activity activity) {
        User u = req.own(req.require("phone"));
        List<Object> packages = new ArrayList<>();
        for (double[] p : PACKAGES) {
            packages.add(Reply.obj(
                    "id", String.valueOf((long) p[0]),
                    "amountofmoney", p[1],
                    "reduction", p[2],
                    "final_amount", p[1],
                    "accountbalance", String.valueOf((long) (p[1] * Wallet.NIUDUN_PER_YUAN))));
        }
        List<Object> activities = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        activities.add(Reply.obj(
                "id", ACTIVITY_ID,
                "title", ACTIVITY_TITLE,
                "content", "活动期间充值立减",
                "starttime", f.format(new Date(activity.start)),
                "endtime", f.format(new Date(activity.end)),
                "type", 0));
        List<Object> coupons = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (Wallet.Coupon c : u.wallet.coupons) {
            if (c.usable()) {
                coupons.add(Reply.obj("id", c.id, "coupon_title", c.title, "coupon_content", c.content,
                        "coupon_money", c.money, "startdate", day.format(new Date(c.start)),
                        "enddate", day.format(new Date(c.end)), "type", 1));
            }
        }
        List<Object> account = new ArrayList<>();
        account.add(Reply.obj(
                "phone", u.phone,
                "accountbalance", u.accountbalance,
                "taskbalance", u.taskbalance,
                "balance", Wallet.niudun(u)));
        return Reply.ok(Reply.obj(
                "zongje", activity.used(u),
                "maxmoney", String.valueOf((long) DISCOUNT_CAP),
                "findForJdbc", account,
                "findForJdbc1", packages,
                "findForJdbc2", activities,
                "findForJdbc3", coupons));
    }

    /**
     * Creates an unpaid order for a package: identification "1" at the full price, "0" with the discount
     * activity (couponId = its id, inside its time and cap) or a coupon (worth less than the price).
     */
    static Reply newOrder(Request req, Activity activity, int method) {
        User u = req.own(req.require("phone"));
        double[] p = pkg(req.require("id"));
        if (p == null) {
            return Reply.fail("充值套餐不存在");
        }
        double price = p[1];
        double amount = price;
        String couponId = null;
        if ("0".equals(req.require("identification"))) {
            couponId = req.opt("couponId");
            if (ACTIVITY_ID.equals(couponId)) {
                if (!activity.running()) {
                    return Reply.fail("不在活动时间内");
                }
                if (activity.used(u) + price > DISCOUNT_CAP) {
                    return Reply.fail("超出优惠充值额度");
                }
                amount = price - p[2];
            } else {
                Wallet.Coupon c = couponId == null ? null : u.wallet.coupon(couponId);
                if (c == null || price <= c.money) {
                    return Reply.fail("优惠券不可用");
                }
                amount = price - c.money;
            }
        }
        Wallet.Order o = u.wallet.newOrder(String.valueOf((long) p[0]), amount, price * Wallet.NIUDUN_PER_YUAN, couponId, method);
        String subject = (long) o.niudun + "牛盾";
        String total = String.format(Locale.ROOT, "%.2f", amount);
        if (method == Wallet.PAY_ALIPAY) {
            // Out_trade_no, total_amount and subject sit here as top-level parameters, with no
            // sign_type, version or URL encoding. Alipay's app-pay request instead carries them
            // inside a biz_content JSON parameter and requires sign_type and version, so Alipay
            // would not accept this string.
            String orderInfo = "app_id=studyroom&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + o.orderNo + "&total_amount=" + total + "&subject=" + subject
                    + "&timestamp=" + o.date;
            return Reply.ok(Reply.obj("alipay", orderInfo + "&sign=" + sign(orderInfo)));
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String appid = "wxstudyroom";
        String partnerid = "1900000109";
        String toSign = "appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerid
                + "&prepayid=" + o.orderNo + "&timestamp=" + timestamp;
        // The prepayid is this server's own order number. Real WeChat prepay ids come from
        // WeChat's unified-order call, and the WeChat app accepts only those.
        Map<String, Object> wx = Reply.obj(
                "appid", appid,
                "partnerid", partnerid,
                "prepayid", o.orderNo,
                "package", "Sign=WXPay",
                "noncestr", nonce,
                "timestamp", timestamp,
                "sign", sign(toSign));
        return Reply.ok(wx);
    }

    // ---- helpers ----

    static double[] pkg(String id) {
        for (double[] p : PACKAGES) {
            if (String.valueOf((long) p[0]).equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A positive whole number, else "500" with the message. */
    static int wholeNumber(String text, String message) {
        try {
            int n = Integer.parseInt(text.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // not a whole number
        }
        throw Reply.failure(Reply.FAIL, message);
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            copy.add(list.get(i));
        }
        return copy;
    }

    /** Page pageNum (from 1) of pageSize rows (default 20); a page past the end is empty. */
    static List<Object> page(Request req, List<Object> rows) {
        int size = number(req.opt("pageSize"), 20);
        int num = number(req.opt("pageNum"), 1);
        int from = Math.max(0, (num - 1) * size);
        if (size <= 0 || from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** SHA-256 of the text with the server's key, hex (stands for the provider's signature). */
    static String sign(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The signature is a plain SHA-256 of a fixed key prefix plus the text, written in
            // lower-case hex. Alipay app payments carry an RSA signature made with the merchant's
            // private key, and WeChat app payments sign the sorted parameters with the merchant's
            // API key appended, so neither provider would verify these signatures.
            byte[] d = md.digest(("studyroom-pay-key&" + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

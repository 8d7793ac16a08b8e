// Stand-in for the app's backend (replacement server, see StubServer): one user's wallet, kept in memory.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A user's money (User.wallet): bills, recharge orders, star-coin records, payout accounts and coupons.
 * The balances themselves are the User's fields: accountbalance (recharged / exchanged niudun, what rooms
 * and gifts spend), taskbalance (niudun earned by tasks) and starcoin (income from gifts received).
 * <p>
 * Units: 1 yuan = 10 niudun = 10 star coins. Other areas record their own movements through
 * {@link #spendNiudun} (e.g. a gift) and {@link #addIncome} (star coins a user receives).
 */
public final class Wallet {
    public static final double NIUDUN_PER_YUAN = 10;
    public static final double STARCOIN_PER_YUAN = 10;
    /** Smallest withdrawal, in yuan (StarcoinBalanceBean.minMoney). */
    public static final double MIN_WITHDRAWAL = 10;

    /** Payment methods as BillDetailsActivity shows them: 0 coins, 1 Alipay, 2 WeChat. */
    public static final int PAY_COIN = 0;
    public static final int PAY_ALIPAY = 1;
    public static final int PAY_WECHAT = 2;

    /** Withdrawal record states (IncomeRecordAdapter3): 1 refused, 10 paid out, anything else in review. */
    public static final int WITHDRAWAL_REVIEW = 0;

    private static final AtomicLong SEQ = new AtomicLong(1);

    /** One line of the bill lists. */
    public static final class Bill {
        public final String billNum;
        public final String date;
        /** With one {..} pair marking the highlighted part (BillDetailsActivity). */
        public final String content;
        /** Niudun moved (+ in, - out); 0 if the bill moves no niudun (a withdrawal). */
        public final double niudun;
        /** The bill's worth in yuan, >= 0. */
        public final double money;
        /** 1 the user's assets grew (recharge, income), 0 they were spent / taken out. */
        public final int state;
        public final int paymentMethod;
        /** The niudun balance (accountbalance + taskbalance) after the bill. */
        public final double niudunBalance;

        Bill(String content, double niudun, double money, int state, int paymentMethod, double niudunBalance) {
            this.billNum = "B" + stamp() + SEQ.getAndIncrement();
            this.date = now();
            this.content = content;
            this.niudun = niudun;
            this.money = money;
            this.state = state;
            this.paymentMethod = paymentMethod;
            this.niudunBalance = niudunBalance;
        }
    }

    /** A recharge order (paymentSave / wxPay). It stays unpaid until a payment for it is confirmed. */
    public static final class Order {
        public final String orderNo;
        public final String packageId;
        /** Yuan to pay, after the discount or coupon. */
        public final double amount;
        /** Niudun the order buys. */
        public final double niudun;
        /** Discount activity / coupon applied, or null. */
        public final String couponId;
        public final int paymentMethod;
        public final String date;
        public boolean paid;

        Order(String packageId, double amount, double niudun, String couponId, int paymentMethod) {
            this.orderNo = "R" + stamp() + SEQ.getAndIncrement();
            this.packageId = packageId;
            this.amount = amount;
            this.niudun = niudun;
            this.couponId = couponId;
            this.paymentMethod = paymentMethod;
            this.date = now();
        }
    }

    /** An income, withdrawal or exchange record (IncomeRecordItem). */
    public static final class Record {
        public final String content;
        public final String date;
        public final String nickname;
        public final double starcoin;
        public final double money;
        public final int tixiantype;
        public int state;
        public String rejectreason;

        Record(String content, String nickname, double starcoin, double money, int tixiantype, int state) {
            this.content = content;
            this.date = now();
            this.nickname = nickname;
            this.starcoin = starcoin;
            this.money = money;
            this.tixiantype = tixiantype;
            this.state = state;
        }
    }

    /** A bound payout account: WeChat ("10": openid, WeChat name) or Alipay ("20": account, real name). */
    public static final class PayoutAccount {
        public final String openId;
        public final String nickname;

        PayoutAccount(String openId, String nickname) {
            this.openId = openId;
            this.nickname = nickname;
        }
    }

    /** A coupon: coupon_money off a recharge whose price is above it, from its start to its end (epoch ms). */
    public static final class Coupon {
        public final String id;
        public final String title;
        public final String content;
        public final double money;
        public final long start;
        public final long end;
        public boolean used;

        Coupon(String id, String title, String content, double money, long start, long end) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.money = money;
            this.start = start;
            this.end = end;
        }

        /** Not used yet and inside its validity period. */
        boolean usable() {
            long now = System.currentTimeMillis();
            return !used && now >= start && now < end;
        }
    }

    public final List<Bill> bills = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Record> incomes = new ArrayList<>();
    public final List<Record> withdrawals = new ArrayList<>();
    public final List<Record> exchanges = new ArrayList<>();
    /** openType ("10" / "20") -> bound account. */
    public final Map<String, PayoutAccount> payoutAccounts = new LinkedHashMap<>();
    public final List<Coupon> coupons = new ArrayList<>();

    public Wallet() {
        // every account starts with one welcome coupon, valid for its first 30 days
        long now = System.currentTimeMillis();
        coupons.add(new Coupon("C" + SEQ.getAndIncrement(), "新人充值券", "充值金额高于5元可用，立减5元", 5,
                now, now + 30 * WalletEndpoints.DAY_MS));
    }

    // ---- what other areas call ----

    /** The niudun a user can spend (accountbalance + taskbalance). */
    public static double niudun(User u) {
        return u.accountbalance + u.taskbalance;
    }

    /**
     * Spends niudun (recharged ones first, then task ones) and records the bill; content has one {..}
     * pair, e.g. "赠送礼物{鲜花}". False (and nothing changes) if the balance is too small.
     */
    public static boolean spendNiudun(User u, double amount, String content) {
        if (amount <= 0 || niudun(u) < amount) {
            return false;
        }
        double fromAccount = Math.min(u.accountbalance, amount);
        u.accountbalance -= fromAccount;
        u.taskbalance -= amount - fromAccount;
        u.wallet.bills.add(new Bill(content, -amount, amount / NIUDUN_PER_YUAN, 0, PAY_COIN, niudun(u)));
        return true;
    }

    /** Star coins a user receives (e.g. from a gift), from the named sender. */
    public static void addIncome(User u, String fromNickname, String content, double starcoin) {
        u.starcoin += starcoin;
        u.wallet.incomes.add(new Record(content, fromNickname, starcoin, starcoin / STARCOIN_PER_YUAN, 0, 0));
    }

    // ---- wallet operations (WalletEndpoints) ----

    /** Yuan the star coins are worth, cut to whole cents. */
    public static double withdrawable(User u) {
        return Math.floor(u.starcoin / STARCOIN_PER_YUAN * 100) / 100;
    }

    /** Star coins -> niudun, one for one; the caller has checked the amount. */
    static void exchange(User u, int amount) {
        u.starcoin -= amount;
        u.accountbalance += amount;
        u.wallet.exchanges.add(new Record("兑换" + amount + "牛盾", u.nickname, amount, amount / STARCOIN_PER_YUAN, 0, 0));
        u.wallet.bills.add(new Bill("星币兑换{" + amount + "}牛盾", amount, amount / NIUDUN_PER_YUAN, 1, PAY_COIN, niudun(u)));
    }

    /** Takes yuan out of the star-coin balance to a payout account; the record waits for review. */
    static Record withdraw(User u, int yuan, int tixiantype) {
        u.starcoin -= yuan * STARCOIN_PER_YUAN;
        Record r = new Record("提现", u.nickname, yuan * STARCOIN_PER_YUAN, yuan, tixiantype, WITHDRAWAL_REVIEW);
        u.wallet.withdrawals.add(r);
        String to = tixiantype == 10 ? "微信" : "支付宝";
        u.wallet.bills.add(new Bill("提现到{" + to + "}", 0, yuan, 0, tixiantype == 10 ? PAY_WECHAT : PAY_ALIPAY, niudun(u)));
        return r;
    }

    Order newOrder(String packageId, double amount, double niudun, String couponId, int paymentMethod) {
        Order o = new Order(packageId, amount, niudun, couponId, paymentMethod);
        orders.add(o);
        return o;
    }

    /** Confirms a payment: the niudun arrive, the coupon is used up, a bill is written. Once only. */
    static boolean pay(User u, Order o) {
        if (o.paid) {
            return false;
        }
        o.paid = true;
        u.accountbalance += o.niudun;
        for (Coupon c : u.wallet.coupons) {
            if (c.id.equals(o.couponId)) {
                c.used = true;
            }
        }
        u.wallet.bills.add(new Bill("充值{" + (long) o.niudun + "}牛盾", o.niudun, o.amount, 1, o.paymentMethod, niudun(u)));
        return true;
    }

    Bill bill(String billNum) {
        for (Bill b : bills) {
            if (b.billNum.equals(billNum)) {
                return b;
            }
        }
        return null;
    }

    Coupon coupon(String id) {
        for (Coupon c : coupons) {
            if (c.id.equals(id) && c.usable()) {
                return c;
            }
        }
        return null;
    }

    // ---- helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}

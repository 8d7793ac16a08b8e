// Stand-in for the app's backend (replacement server, see StubServer): one account, kept in memory.
package stubserver;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** An account. Areas add what they keep about a user here. */
public final class User {
    /** Numeric user id (LoginBean.stId; also the RTC uid). */
    public final long stId;
    public String phone;
    /** CryptoUtils.encrypt(password) as sent by the app; null = no password set (SMS-only account). */
    public String password;

    public String username;
    public String nickname;
    public String headurl = "";
    /** "0", "1", "2" as the app shows it; "" = not set (then sexState 0). */
    public String sex = "";
    public int sexState;
    public String address = "";
    public String studystageCode = "";
    public String studystageName = "";
    public String studytarget = "";
    public String studytimesurface = "";
    /** Profile rewards already given (ProfileEndpoints: field names, "newUserGift"). */
    public final Set<String> profileRewards = new LinkedHashSet<>();

    /** This user's own invite code, and the phone of the user whose code they entered. */
    public String invitecode;
    public String invitedBy;
    /** false until the login that created the account has been answered (LoginBean.yesOrNoinvitation 0 then). */
    public boolean firstLoginDone;

    public String imusername;
    /** IM signature handed out with each login. */
    public String sign;
    /** "1" = on the moderation white list. */
    public String whiteList = "0";

    /** Third-party accounts: openType ("10" WeChat, "20" QQ) -> openId, and the nickname given there. */
    public final Map<String, String> openIds = new LinkedHashMap<>();
    public final Map<String, String> openNicknames = new LinkedHashMap<>();

    /** Days (yyyy-MM-dd) on which the app recorded a login (saveLoginTime). */
    public final Set<String> loginDays = new TreeSet<>();

    /** Balances. */
    public double accountbalance;
    public double taskbalance;
    public double starcoin;
    public double niudun;
    /** Bills, recharge orders, star-coin records, payout accounts and coupons (WalletEndpoints). */
    public final Wallet wallet = new Wallet();

    /** Study totals and social counts shown on "me". */
    public long studySeconds;
    /** Timed study sessions, oldest first (solo timer, free-room seat; see StudyRecord, TimerEndpoints). */
    public final java.util.List<StudyRecord> studyRecords = new java.util.ArrayList<>();
    public int dianzannum;
    public final Set<String> partners = new LinkedHashSet<>();
    /** Phones of users who asked this user to be study partners (plusLearningpartner), not yet answered. */
    public final Set<String> partnerRequests = new LinkedHashSet<>();

    /** Device data of the last login. */
    public String cid;
    public String deviceId;
    public String brand;
    public String channel;

    public User(long stId, String phone) {
        this.stId = stId;
        this.phone = phone;
        this.username = phone;
        this.nickname = "用户" + phone;
        this.imusername = phone;
    }
}

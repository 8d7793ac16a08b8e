// Stand-in for the app's backend (replacement server, see StubServer): the server's in-memory data.
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Users, tokens and SMS codes. Handlers run one at a time (the server locks this object),
 * so nothing here needs its own locking.
 */
public final class State {
    /** How long an SMS code stays valid. */
    public static final long CODE_TTL_MS = 5 * 60 * 1000L;

    private static final String INVITE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /** Invite codes have the length of InviteCodeActivity's SecurityCodeView (4 boxes). */
    public static final int INVITE_LENGTH = 4;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();      // token -> phone
    private final Map<String, String> codes = new HashMap<>();       // phone -> pending code
    private final Map<String, Long> codeTimes = new HashMap<>();     // phone -> when it was sent
    private final Map<String, String> lastCodes = new HashMap<>();   // phone -> last code sent
    private long nextStId = 10001;
    /** The base URL the server is reached at (set by StubServer), for URLs of served files. */
    public String baseUrl = "";
    /** Uploaded pictures, served under baseUrl + "files/" (see Files). */
    public final Files files = new Files();
    /** Offline study rooms, sign-ins and punch cards (see SignData, SignEndpoints). */
    public final SignData sign = new SignData();
    /** Study subsidies, short videos and cleared learning data (see SubsidyData, SubsidyEndpoints). */
    public final SubsidyData subsidy = new SubsidyData();
    /** Explanation texts by identification (aboutMy: AboutBean.findForJdbc entries {title, content}). */
    public final Map<String, java.util.List<Map<String, Object>>> texts = new LinkedHashMap<>();
    /** Promotions by activitycode (HuodongBean fields; see ProfileEndpoints.activityShow). */
    public final Map<String, Map<String, Object>> activities = new LinkedHashMap<>();
    /** Free self-study rooms and their seats (see FreeRooms, TimerEndpoints). */
    public final FreeRooms freeRooms = new FreeRooms();
    /** Online study rooms, room id -> Room in creation order (see Room). */
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    /** What the live rooms keep besides the rooms: gifts, reports, checks, on-mic plans, kicks (see LiveData, LiveEndpoints). */
    public final LiveData live = new LiveData();
    /** Home banners (BannerBean fields: bannerTitle, systemURL, bannerLinkaddress, type, fxImg, bannerOrder, showstate). */
    public final java.util.List<Map<String, Object>> banners = new java.util.ArrayList<>();
    /** Published versions of the app by package source (pakageSource), for the update check (see CoreEndpoints). */
    public final Map<String, CoreEndpoints.Release> releases = new LinkedHashMap<>();
    /** Every user's messages and the pushes sent for them (see Messages, MessageEndpoints). */
    public final Messages messages = new Messages();
    /** Big-wheel page statistics by phone: {visits, shares} (see SettingsEndpoints). */
    public final Map<String, int[]> bigWheel = new HashMap<>();

    // ---- users ----

    public User user(String phone) {
        return phone == null ? null : users.get(phone);
    }

    public Iterable<User> users() {
        return users.values();
    }

    public User createUser(String phone) {
        if (users.containsKey(phone)) {
            throw new IllegalStateException("user exists: " + phone);
        }
        User u = new User(nextStId++, phone);
        u.invitecode = newInviteCode();
        users.put(phone, u);
        return u;
    }

    public User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.invitecode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    public User userByOpenId(String openType, String openId) {
        for (User u : users.values()) {
            if (openId.equals(u.openIds.get(openType))) {
                return u;
            }
        }
        return null;
    }

    /** Moves an account to another phone number; its tokens follow it. */
    public void changePhone(User u, String newPhone) {
        String old = u.phone;
        users.remove(old);
        u.phone = newPhone;
        users.put(newPhone, u);
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(old)) {
                e.setValue(newPhone);
            }
        }
    }

    private String newInviteCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < INVITE_LENGTH; i++) {
                sb.append(INVITE_CHARS.charAt(random.nextInt(INVITE_CHARS.length())));
            }
            if (userByInviteCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    // ---- tokens ----

    /** A new token for this user (earlier ones stay valid until logout). Also renews the IM signature. */
    public String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.phone);
        u.sign = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    public User userByToken(String token) {
        return token == null ? null : users.get(tokens.get(token));
    }

    public void revokeToken(String token) {
        tokens.remove(token);
    }

    public void revokeTokens(User u) {
        for (Iterator<String> it = tokens.values().iterator(); it.hasNext(); ) {
            if (it.next().equals(u.phone)) {
                it.remove();
            }
        }
    }

    // ---- SMS codes ----

    /** Makes a 6-digit code for this phone, "sends" it (prints it on the console) and keeps it. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        lastCodes.put(phone, code);
        System.out.println("[StubServer] 短信验证码 " + phone + " : " + code);
        return code;
    }

    /** True if this is the pending, unexpired code of the phone; a matching code is used up. */
    public boolean checkCode(String phone, String code) {
        String pending = codes.get(phone);
        if (pending == null || code == null) {
            return false;
        }
        if (System.currentTimeMillis() - codeTimes.get(phone) > CODE_TTL_MS) {
            codes.remove(phone);
            return false;
        }
        if (!pending.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The last code sent to this phone (for tests, which can't read the console); null if none. */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }
}

// Stand-in for the app's backend (replacement server, see StubServer): the message centre's data.
package stubserver;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every user's messages (rest/learningpartner/*, see MessageEndpoints), and the push transmissions the
 * server would hand to Getui for them. A message belongs to one user (owner) and has a type (typecode):
 * "hydt" partner activity (partner requests and room invitations), "dianzan" likes, "xtxx" system messages.
 */
public final class Messages {

    public static final String HYDT = "hydt";
    public static final String DIANZAN = "dianzan";
    public static final String XTXX = "xtxx";
    /** The message centre's types in the order it lists them, with their names. */
    public static final String[][] TYPES = {{HYDT, "学伴动态"}, {DIANZAN, "点赞"}, {XTXX, "系统消息"}};

    /** newstype of hydt messages: a partner request or its answer / a room invitation or its answer. */
    public static final String PARTNER = "1";
    public static final String INVITATION = "2";

    /**
     * newsstate as the app's dialogs read it: "1" a partner request waiting for my verification,
     * "2" acquainted (partners now), "3" my request / invitation waiting for the other side,
     * "4" invited to a room, "5" refused, "6" accepted, "10" invited again (a room) or, for a partner
     * request, expired.
     */
    public static final String WAITING_FOR_ME = "1";
    public static final String ACQUAINTED = "2";
    public static final String SENT = "3";
    public static final String INVITED = "4";
    public static final String REFUSED = "5";
    public static final String ACCEPTED = "6";
    public static final String AGAIN = "10";

    /** A partner request not verified within this time has expired. */
    public static final Duration REQUEST_TTL = Duration.ofDays(7);

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static final class Message {
        public final String id;
        public final String owner;
        public final String typecode;
        public final String newstype;
        public String newsstate;
        public boolean read;
        /** Who it is from (the other user); null for system messages. */
        public final String from;
        public final String content;
        public String title = "";
        /** The room of an invitation. */
        public String groupID = "";
        /** The liked punch card's picture (dianzan). */
        public String clockurl = "";
        public String bannerUrl = "";
        public String bannerLink = "";
        public LocalDateTime time;

        Message(String id, String owner, String typecode, String newstype, String newsstate, String from,
                String content, LocalDateTime time) {
            this.id = id;
            this.owner = owner;
            this.typecode = typecode;
            this.newstype = newstype;
            this.newsstate = newsstate;
            this.from = from;
            this.content = content;
            this.time = time;
        }

        /** The state the app sees: a partner request still waiting after REQUEST_TTL has expired ("10"). */
        public String state(LocalDateTime now) {
            if (PARTNER.equals(newstype) && WAITING_FOR_ME.equals(newsstate)
                    && time.plus(REQUEST_TTL).isBefore(now)) {
                return AGAIN;
            }
            return newsstate;
        }

        public String createtdate() {
            return time.format(TIME);
        }
    }

    /** A transmission for Getui: the recipient, their client id at the time, and the JSON payload. */
    public static final class Push {
        public final String phone;
        public final String cid;
        public final String payload;

        Push(String phone, String cid, String payload) {
            this.phone = phone;
            this.cid = cid;
            this.payload = payload;
        }
    }

    private final Map<String, Message> messages = new LinkedHashMap<>();
    private long nextId = 1;
    /** Pushes handed out, oldest first. */
    public final List<Push> pushes = new ArrayList<>();
    /** Clicks on system-message banners, by link. */
    public final Map<String, Integer> linkClicks = new LinkedHashMap<>();

    public Message add(String owner, String typecode, String newstype, String newsstate, String from, String content) {
        Message m = new Message(String.valueOf(nextId++), owner, typecode, newstype, newsstate, from, content,
                LocalDateTime.now());
        messages.put(m.id, m);
        return m;
    }

    public Message get(String id) {
        return id == null ? null : messages.get(id);
    }

    /** The owner's messages of a type (null = all types), newest first. */
    public List<Message> of(String owner, String typecode) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.owner.equals(owner) && (typecode == null || m.typecode.equals(typecode))) {
                list.add(0, m);
            }
        }
        list.sort((a, b) -> b.time.compareTo(a.time));
        return list;
    }

    public int unread(String owner, String typecode) {
        int n = 0;
        for (Message m : of(owner, typecode)) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    /** Deletes the owner's messages of a type; returns how many. */
    public int clear(String owner, String typecode) {
        int n = 0;
        for (Iterator<Message> it = messages.values().iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (m.owner.equals(owner) && m.typecode.equals(typecode)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** The newest hydt message of owner from someone, of a newstype and in one of the states; null if none. */
    public Message latest(String owner, String from, String newstype, String... states) {
        for (Message m : of(owner, HYDT)) {
            if (from.equals(m.from) && m.newstype.equals(newstype)) {
                for (String st : states) {
                    if (st.equals(m.newsstate)) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    /** Queues a transmission for the user's device (Getui client id of their last login). */
    public Push push(User to, String payload) {
        Push p = new Push(to.phone, to.cid, payload);
        pushes.add(p);
        return p;
    }

    /** The last transmission queued for this phone; null if none. */
    public Push lastPush(String phone) {
        for (int i = pushes.size() - 1; i >= 0; i--) {
            if (pushes.get(i).phone.equals(phone)) {
                return pushes.get(i);
            }
        }
        return null;
    }
}

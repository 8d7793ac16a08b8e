// Stand-in for the app's backend (replacement server, see StubServer): the data of the offline study rooms,
// the daily sign-in and the study punch cards.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Kept in {@link State#sign}; SignEndpoints reads and changes it under the state's lock.
 * <ul>
 * <li>Regions: province / city / district rows (national division codes, 2 / 4 / 6 digits) and the offline
 * study rooms, each in one district. A room's pictures are served from {@link State#files}.</li>
 * <li>Sign-in: the days each user signed in on, the reward of each day, the days a sign-in was shared,
 * the reminder switch.</li>
 * <li>Punch cards: text, picture URL, owner, time and the phones that liked it.</li>
 * </ul>
 */
public final class SignData {

    /** One district row of the region list (SelChinaBean). */
    public static final class Region {
        public final String yicode, yiname, ercode, ername, sancode, sanname;

        Region(String yicode, String yiname, String ercode, String ername, String sancode, String sanname) {
            this.yicode = yicode;
            this.yiname = yiname;
            this.ercode = ercode;
            this.ername = ername;
            this.sancode = sancode;
            this.sanname = sanname;
        }
    }

    /** A physical study room (OfflineStudyBean / OfflineRoomDeatilBean.ShujuxinxiBean). */
    public static final class OfflineRoom {
        public final String id;
        public final String title;
        public final Region region;
        public final String address;
        public final String telephone;
        public final String openTime;
        public final String price;
        public final String brandIntro;
        public final String priceIntro;
        /** Picture URLs: the first is the list picture, all of them are the banner and the showcase. */
        public final List<String> pictures = new ArrayList<>();

        OfflineRoom(String id, String title, Region region, String address, String telephone, String openTime,
                    String price, String brandIntro, String priceIntro) {
            this.id = id;
            this.title = title;
            this.region = region;
            this.address = address;
            this.telephone = telephone;
            this.openTime = openTime;
            this.price = price;
            this.brandIntro = brandIntro;
            this.priceIntro = priceIntro;
        }
    }

    /** One user's sign-in record. */
    public static final class SignRecord {
        /** Day -> niudun given for signing in that day. */
        public final Map<LocalDate, Integer> days = new LinkedHashMap<>();
        /** Days whose sign-in was shared (and rewarded once more). */
        public final Set<LocalDate> shared = new LinkedHashSet<>();
        /** "1" remind me to sign in, "0" don't. */
        public String remindState = "0";
    }

    /** A study punch card (ClockSquareBean). */
    public static final class PunchCard {
        public final String id;
        public final String phone;
        public final LocalDateTime time;
        public final String content;
        public final String pictureUrl;
        /** "坚持打卡第N天": N = the days the owner has punched, this one included. */
        public final String subtalk;
        /** Phones that liked it, in order. */
        public final Set<String> likes = new LinkedHashSet<>();

        PunchCard(String id, String phone, LocalDateTime time, String content, String pictureUrl, String subtalk) {
            this.id = id;
            this.phone = phone;
            this.time = time;
            this.content = content;
            this.pictureUrl = pictureUrl;
            this.subtalk = subtalk;
        }
    }

    public final List<Region> regions = new ArrayList<>();
    public final Map<String, OfflineRoom> rooms = new LinkedHashMap<>();
    public final Map<String, SignRecord> signs = new LinkedHashMap<>();
    /** Newest last. */
    public final List<PunchCard> cards = new ArrayList<>();
    private long nextRoomId = 1;
    private long nextCardId = 1;

    /** The regions and rooms every server starts with; the pictures are stored in files. */
    void seed(State s) {
        Region haidian = region("11", "北京市", "1101", "北京市", "110108", "海淀区");
        Region chaoyang = region("11", "北京市", "1101", "北京市", "110105", "朝阳区");
        Region pudong = region("31", "上海市", "3101", "上海市", "310115", "浦东新区");
        Region xuhui = region("31", "上海市", "3101", "上海市", "310104", "徐汇区");
        Region tianhe = region("44", "广东省", "4401", "广州市", "440106", "天河区");
        Region yuexiu = region("44", "广东省", "4401", "广州市", "440104", "越秀区");
        Region nanshan = region("44", "广东省", "4403", "深圳市", "440305", "南山区");
        Region futian = region("44", "广东省", "4403", "深圳市", "440304", "福田区");
        Region xihu = region("33", "浙江省", "3301", "杭州市", "330106", "西湖区");
        region("33", "浙江省", "3301", "杭州市", "330110", "余杭区");

        addRoom(s, "知行自习室", haidian, "北京市海淀区中关村大街27号3层", "010-62500001", "08:00-23:00", "15元/天",
                "安静独立的学习空间，配备护眼台灯与人体工学座椅。", "日卡15元，月卡299元。");
        addRoom(s, "晨曦共享书房", chaoyang, "北京市朝阳区建国路88号B座", "010-85000002", "07:00-24:00", "20元/天",
                "24小时恒温，提供储物柜和免费茶水。", "日卡20元，周卡118元。");
        addRoom(s, "静思自习馆", pudong, "上海市浦东新区张杨路500号5层", "021-50000003,021-50000004", "08:30-22:30",
                "25元/天", "考研考公人群专属自习室。", "日卡25元，月卡399元。");
        addRoom(s, "书香自习室", xuhui, "上海市徐汇区漕溪北路18号", "021-64000005", "09:00-22:00", "18元/天",
                "靠近地铁站，交通便利。", "日卡18元，季卡799元。");
        addRoom(s, "天河学习空间", tianhe, "广州市天河区体育西路103号", "020-38000006", "08:00-23:00", "16元/天",
                "独立卡座，设有休息区。", "日卡16元，月卡320元。");
        addRoom(s, "越秀书房", yuexiu, "广州市越秀区中山五路219号", "020-83000007", "08:00-22:00", "12元/天",
                "老城区里的安静角落。", "日卡12元。");
        addRoom(s, "南山自习室", nanshan, "深圳市南山区科技园南区W2栋", "0755-26000008", "00:00-24:00", "22元/天",
                "24小时开放，支持夜间学习。", "日卡22元，月卡450元。");
        addRoom(s, "福田研习社", futian, "深圳市福田区深南大道6008号", "0755-83000009", "08:00-23:30", "20元/天",
                "提供打印服务与考试资料。", "日卡20元。");
        addRoom(s, "西湖自习室", xihu, "杭州市西湖区文三路90号", "0571-88000010", "08:00-22:00", "15元/天",
                "临近高校，学习氛围浓厚。", "日卡15元，月卡260元。");
    }

    /** A district row (added once; the same codes give the same row). */
    public Region region(String yicode, String yiname, String ercode, String ername, String sancode, String sanname) {
        for (Region r : regions) {
            if (r.sancode.equals(sancode)) {
                return r;
            }
        }
        Region r = new Region(yicode, yiname, ercode, ername, sancode, sanname);
        regions.add(r);
        return r;
    }

    /** Adds a room with two pictures of its own (stored in the server's files). */
    public OfflineRoom addRoom(State s, String title, Region region, String address, String telephone, String openTime,
                               String price, String brandIntro, String priceIntro) {
        String id = String.valueOf(nextRoomId++);
        OfflineRoom room = new OfflineRoom(id, title, region, address, telephone, openTime, price, brandIntro, priceIntro);
        for (int i = 0; i < 2; i++) {
            byte[] png = picture(Integer.parseInt(id) * 2 + i);
            if (png != null) {
                room.pictures.add(s.files.store(s.baseUrl, "offline" + id + "-", "image/png", png));
            }
        }
        rooms.put(id, room);
        return room;
    }

    public SignRecord signs(String phone) {
        return signs.computeIfAbsent(phone, p -> new SignRecord());
    }

    public PunchCard addCard(String phone, LocalDateTime time, String content, String pictureUrl) {
        Set<LocalDate> days = new LinkedHashSet<>();
        for (PunchCard c : cards) {
            if (c.phone.equals(phone)) {
                days.add(c.time.toLocalDate());
            }
        }
        days.add(time.toLocalDate());
        PunchCard card = new PunchCard(String.valueOf(nextCardId++), phone, time, content, pictureUrl,
                "坚持打卡第" + days.size() + "天");
        cards.add(card);
        return card;
    }

    public PunchCard card(String id) {
        for (PunchCard c : cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A small picture in one of a few colours (the rooms' photos stand-ins); null if it can't be drawn. */
    private static byte[] picture(int n) {
        Color[] colors = {new Color(0x6F7981), new Color(0x089EA4), new Color(0xCE578B), new Color(0x25588A),
                new Color(0x647103), new Color(0x920A6E)};
        try {
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(colors[n % colors.length]);
            g.fillRect(0, 0, 320, 200);
            g.setColor(Color.WHITE);
            g.fillRect(40 + (n % 5) * 40, 60, 80, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}

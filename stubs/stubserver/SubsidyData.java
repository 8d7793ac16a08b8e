// Stand-in for the app's backend (replacement server, see StubServer): the data of the study subsidy,
// the short videos and the cleared learning data.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Kept in {@link State#subsidy}; SubsidyEndpoints reads and changes it under the state's lock.
 * <ul>
 * <li>Subsidy: the days each user received the study subsidy, with the time and the niudun of each.</li>
 * <li>Short videos: the published videos, how often each was watched and the phones that liked it.</li>
 * <li>Learning data: the study sessions ({@link StudyRecord} ids) each user cleared from their log.</li>
 * </ul>
 */
public final class SubsidyData {

    /** One received subsidy (StudySubsidyItemBean). */
    public static final class Receipt {
        public final LocalDateTime time;
        public final int niudun;
        /** The doubled subsidy of a full streak. */
        public final boolean doubled;

        public Receipt(LocalDateTime time, int niudun, boolean doubled) {
            this.time = time;
            this.niudun = niudun;
            this.doubled = doubled;
        }
    }

    /** A short video (ShortVideoBean). */
    public static final class Video {
        public final String id;
        public final String name;
        public final String describe;
        public final String source;
        /** Length in seconds (the list shows it as the video's time). */
        public final int seconds;
        public final int order;
        public final String createtdate;
        public String videourl = "";
        public String coverUrl = "";
        /** 1 = published (listed), else withdrawn. */
        public int releasestate = 1;
        public int browsenum;
        public final Set<String> likes = new LinkedHashSet<>();

        public Video(String id, String name, String describe, String source, int seconds, int order, String createtdate) {
            this.id = id;
            this.name = name;
            this.describe = describe;
            this.source = source;
            this.seconds = seconds;
            this.order = order;
            this.createtdate = createtdate;
        }
    }

    /** phone -> day -> the subsidy received that day. */
    public final Map<String, TreeMap<LocalDate, Receipt>> receipts = new HashMap<>();
    /** Videos in the order they were added; the list is ordered by {@link Video#order}. */
    public final List<Video> videos = new ArrayList<>();
    /** phone -> ids of the study sessions taken out of the learning-data log (oneClickClear). */
    public final Map<String, Set<String>> cleared = new HashMap<>();

    public TreeMap<LocalDate, Receipt> receipts(String phone) {
        return receipts.computeIfAbsent(phone, p -> new TreeMap<>());
    }

    public Set<String> cleared(String phone) {
        return cleared.computeIfAbsent(phone, p -> new LinkedHashSet<>());
    }

    public Video video(String id) {
        for (Video v : videos) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** Adds a published video with a cover picture served from the state's files. */
    public Video addVideo(State s, String name, String describe, String source, int seconds) {
        Video v = new Video("V" + (videos.size() + 1), name, describe, source, seconds, videos.size() + 1,
                LocalDate.now().toString() + " 08:00:00");
        byte[] png = cover(videos.size());
        if (png != null) {
            v.coverUrl = s.files.store(s.baseUrl, "video-cover-", "image/png", png);
        }
        v.videourl = s.baseUrl + "files/video-" + v.id + ".mp4";
        videos.add(v);
        return v;
    }

    void seed(State s) {
        addVideo(s, "番茄工作法：25分钟专注学习", "把学习切成25分钟一段，每段之后休息5分钟，专注更持久。", "自习室", 95);
        addVideo(s, "早起背单词的三个小技巧", "利用早晨的记忆黄金期，配合间隔复习，单词记得更牢。", "学习方法", 128);
        addVideo(s, "考研数学复习规划", "从基础到强化再到冲刺，三个阶段的时间安排。", "考研经验", 246);
        addVideo(s, "如何做好课堂笔记", "康奈尔笔记法：记录、提炼、复习三栏。", null, 73);
    }

    /** A plain coloured 16:9 cover. */
    private static byte[] cover(int n) {
        Color[] colors = {new Color(0xFF6335), new Color(0x4A90E2), new Color(0x50B87A), new Color(0x9B59B6)};
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colors[n % colors.length]);
        g.fillRect(0, 0, 160, 90);
        g.setColor(Color.WHITE);
        g.fillPolygon(new int[]{68, 68, 96}, new int[]{30, 60, 45}, 3);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Keeps emoji as bracketed codes in the text and changes only how they look. applySpans finds each
 * known code and covers it with an EmojiSpan that draws the emoji character instead. The static
 * block fills EMOJIS once at class load, and getEmojis lists them in table order. replaceEmoji and
 * setEmojiText run applySpans on an input box or on HTML shown in a TextView.
 */
package app.chat.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情代码 "[名称]" 的识别与显示：文字保持代码，显示时以表情字符代替
 */
public class EmojiUtils {

    /**
     * Matches a bracket pair around one to four non-bracket characters, such as "[微笑]" or "[OK]".
     * "[abcde]" never matches, and a match missing from EMOJIS stays plain text.
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");
    /**
     * A LinkedHashMap, so getEmojis returns the codes in the order of the table.
     */
    private static final Map<String, EmojiItem> EMOJIS = new LinkedHashMap<>();

    static {
        String[][] table = {
                {"[微笑]", "\uD83D\uDE0A"}, {"[大笑]", "\uD83D\uDE04"}, {"[可爱]", "\uD83D\uDE0B"},
                {"[害羞]", "\uD83D\uDE33"}, {"[流泪]", "\uD83D\uDE2D"}, {"[生气]", "\uD83D\uDE20"},
                {"[惊讶]", "\uD83D\uDE2E"}, {"[晕]", "\uD83D\uDE35"}, {"[困]", "\uD83D\uDE2A"},
                {"[酷]", "\uD83D\uDE0E"}, {"[疑问]", "\u2753"}, {"[加油]", "\uD83D\uDCAA"},
                {"[赞]", "\uD83D\uDC4D"}, {"[鼓掌]", "\uD83D\uDC4F"}, {"[OK]", "\uD83D\uDC4C"},
                {"[爱心]", "\u2764"}, {"[玫瑰]", "\uD83C\uDF39"}, {"[咖啡]", "\u2615"},
                {"[书]", "\uD83D\uDCD6"}, {"[奋斗]", "\uD83D\uDD25"}, {"[月亮]", "\uD83C\uDF19"},
                {"[太阳]", "\u2600"},
        };
        for (String[] row : table) {
            EMOJIS.put(row[0], new EmojiItem(row[0], row[1]));
        }
    }

    public static List<EmojiItem> getEmojis() {
        // Returns a read-only copy, so callers cannot change the table.
        return Collections.unmodifiableList(new ArrayList<>(EMOJIS.values()));
    }

    public static boolean isEmojiCode(String code) {
        return code != null && EMOJIS.containsKey(code);
    }

    /** 把输入框中的表情代码显示为表情；text 为输入框当前文字 */
    public static void replaceEmoji(EditText editText, String text, boolean large) {
        // The pass is skipped when the text holds no bracket. The spans go on the box's own
        // Editable, not on the text argument.
        if (editText == null || text == null || text.indexOf('[') < 0) {
            return;
        }
        applySpans(editText.getText(), editText.getTextSize(), large);
    }

    /** 显示一段 HTML 文字，其中的表情代码显示为表情 */
    public static void setEmojiText(TextView textView, String html, boolean large) {
        if (textView == null) {
            return;
        }
        // A null html shows as empty text. The parsed result is copied into a builder so that
        // spans can be added to it.
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
        applySpans(builder, textView.getTextSize(), large);
        textView.setText(builder);
    }

    private static void applySpans(Spannable text, float textSize, boolean large) {
        if (text == null) {
            return;
        }
        // Old spans are removed first, so running again after an edit neither stacks spans nor
        // leaves one over a code that was broken.
        for (EmojiSpan old : text.getSpans(0, text.length(), EmojiSpan.class)) {
            text.removeSpan(old);
        }
        Matcher matcher = CODE.matcher(text.toString());
        while (matcher.find()) {
            EmojiItem item = EMOJIS.get(matcher.group());
            if (item != null) {
                // With large set, the emoji is drawn at 1.5 times the text size, so 40 px text
                // gives a 60 px emoji. The span covers exactly the code's characters.
                text.setSpan(new EmojiSpan(item.getGlyph(), large ? textSize * 1.5f : textSize),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** 以表情字符代替所覆盖的代码文字 */
    static class EmojiSpan extends ReplacementSpan {
        private final String glyph;
        private final float size;

        EmojiSpan(String glyph, float size) {
            this.glyph = glyph;
            this.size = size;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Works on a copy of the paint so the size change does not leak into the paint the
            // layout uses for the rest of the line.
            Paint p = new Paint(paint);
            p.setTextSize(size);
            return Math.round(p.measureText(glyph));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(size);
            canvas.drawText(glyph, x, y, p);
        }
    }
}

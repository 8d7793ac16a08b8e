/*
 * Holds one emoji as the bracketed code that is stored and sent in text, paired with the character
 * drawn in its place.
 */
package app.chat.component.face;

/**
 * 一个表情：输入框和消息里的文字代码（如 "[微笑]"）及显示的字符
 */
public class EmojiItem {
    private final String text;
    private final String glyph;

    public EmojiItem(String text, String glyph) {
        this.text = text;
        this.glyph = glyph;
    }

    public String getText() {
        return text;
    }

    public String getGlyph() {
        return glyph;
    }
}

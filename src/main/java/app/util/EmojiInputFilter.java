package app.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Refuses emoji (and other symbols outside the basic plane or in the emoji blocks) in a text field,
 * telling the user so.
 */
public class EmojiInputFilter implements InputFilter {

    public Context context;

    public EmojiInputFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (isEmoji(source.charAt(i))) {
                Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
        }
        return null;
    }

    public static boolean isEmoji(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F || c == 0x200D;
    }
}

package app.util;

/**
 * 字符串处理
 */
public class StringUtils {

    /**
     * Keeps only the digits of the text: "获得5牛盾" gives "5". Null gives "".
     */
    public static String extractDigits(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * Hides every character but the last with '*': "张三丰" gives "**丰". Null or empty is returned
     * as it is.
     */
    public static String maskAllButLast(String text) {
        if (text == null || text.length() <= 1) {
            return text;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < text.length() - 1; i++) {
            masked.append('*');
        }
        return masked.append(text.charAt(text.length() - 1)).toString();
    }
}

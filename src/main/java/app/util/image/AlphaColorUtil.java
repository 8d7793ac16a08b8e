/*
 * Turns an opacity fraction into a "#AA000000" string, which is black with that alpha. The value
 * is clamped to 0 to 1, scaled to 0 to 255 and written as two hex digits, so 0.5 gives 127, "7f"
 * and "#7f000000".
 */
package app.util.image;

/**
 * 透明度数值转16进制颜色字符串的转换工具类
 */
public class AlphaColorUtil {
    public static String alphaToColorString(float alpha) {
        alpha = alpha >= 1 ? 1f : alpha;
        alpha = alpha <= 0 ? 0f : alpha;
        String str = Integer.toHexString((int) (alpha * 255));
        str = str.length() == 1 ? "0" + str : str;
        str = str.length() == 0 ? "00" : str;
        return "#" + str + "000000";
    }
}

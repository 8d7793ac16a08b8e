/*
 * Joins and trims byte arrays. Trimming either cuts to a fixed length or drops trailing zero
 * bytes, which getEffectiveLength finds.
 */
package app.util;

public class ByteArrayUtil {

    /**
     * 连接字节数组
     */
    public static byte[] concat(byte[] b1, byte[] b2) {
        // If either argument is null, the result is null rather than an exception.
        if (null == b1 || null == b2)
            return null;
        byte[] temp = new byte[b1.length + b2.length];
        System.arraycopy(b1, 0, temp, 0, b1.length);
        System.arraycopy(b2, 0, temp, b1.length, b2.length);
        return temp;
    }

    /**
     * 截字节数组
     *
     * @param len
     *            参照字节数（若<=0，则截到字节数组b中最后一个非0值为止）
     */
    public static byte[] truncate(byte[] b, int len) {
        if (null == b)
            return null;
        byte[] temp = null;
        if (len > 0) {
            if (b.length <= len) {
                // An array already within len is returned itself, not copied, so later writes to
                // the result also change the input.
                temp = b;
            } else {
                temp = new byte[len];
                System.arraycopy(b, 0, temp, 0, len);
            }
        } else {
            len = getEffectiveLength(b);
            // An all-zero or empty array gives -1 here, and the method then returns null. An input
            // of {1,2,0,0} trims to {1,2}.
            if (len > 0) {
                temp = new byte[len];
                System.arraycopy(b, 0, temp, 0, len);
            }
        }
        return temp;
    }

    /**
     * Scans from the end and returns the index of the last non-zero byte plus one, or -1 if there
     * is none.
     */
    public static int getEffectiveLength(byte[] data) {
        for (int i = data.length - 1; i >= 0; --i) {
            if (data[i] != 0) {
                return i + 1;
            }
        }
        return -1;
    }

}

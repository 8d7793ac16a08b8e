/*
 * Builds 32-character hex identifiers from five parts: the local IP address, a timestamp fixed
 * when the class loads, the high and low bits of the current time, and a rolling counter. Each
 * part is zero-padded to a fixed width so the pieces line up as 8 + 8 + 4 + 8 + 4 characters.
 */
package app.util;

import java.net.InetAddress;

public class IdGenerator {

    public static final int ipAddress;

    static {
        // If the local address cannot be read, the IP part stays 0.
        int temp = 0;
        try {
            byte[] bs = InetAddress.getLocalHost().getAddress();
            temp = bytesToInt(bs);
        } catch (Exception e) {
        }
        ipAddress = temp;
    }

    public static short sequence = 0;

    public static final int startTimestamp = (int) (System.currentTimeMillis() >>> 8);

    public static String generateId() {
        StringBuilder buffer = new StringBuilder(32);
        buffer.append(toHex8(getIpAddress())).append(toHex8(getStartTimestamp())).append(toHex4(timeShort()))
                .append(toHex8(getCurrentTime())).append(toHex4(nextSequence()));
        return buffer.toString();
    }

    public static final int bytesToInt(byte[] bs) {
        int r = 0;
        for (int i = 0; i < 4; i++) {
            // Adding 128 maps each signed byte into 0..255, so -1 becomes 127 and 0 becomes 128.
            // Only the first four bytes are used, so a 16-byte address also fits.
            r = (r << 8) + (128 + bs[i]);
        }
        return r;
    }

    public static final short nextSequence() {
        // Locking on the class keeps concurrent callers from getting the same value. After 32767
        // the increment wraps to -32768, and the next call resets it, so returned values stay
        // within 0..32767.
        synchronized (IdGenerator.class) {
            if (sequence < 0) {
                sequence = 0;
            }
            return sequence++;
        }
    }

    public static final short timeShort() {
        // Keeps the time bits above the low 32, which getCurrentTime covers.
        return (short) (System.currentTimeMillis() >>> 32);
    }

    public static final int getIpAddress() {
        return ipAddress;
    }

    public static final int getStartTimestamp() {
        return startTimestamp;
    }

    public static final int getCurrentTime() {
        return (int) System.currentTimeMillis();
    }

    public static final String toHex8(int i) {
        String temp = Integer.toHexString(i);
        StringBuilder sb = new StringBuilder("00000000");
        // Left-pads with zeros, so 26 gives "1a", padded to "0000001a".
        sb.replace(8 - temp.length(), 8, temp);
        return sb.toString();
    }

    public static final String toHex4(short i) {
        String temp = Integer.toHexString(i);
        StringBuilder sb = new StringBuilder("0000");
        sb.replace(4 - temp.length(), 4, temp);
        return sb.toString();
    }

}

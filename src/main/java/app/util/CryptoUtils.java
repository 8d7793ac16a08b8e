/*
 * Turns a text into the lowercase hexadecimal MD5 digest of its UTF-8 bytes: encrypt runs hash and
 * then encode, so any input gives 32 characters, two hex digits for each of the 16 digest bytes.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：hash 为 UTF-8 文本的 MD5，encode 转为小写十六进制。
 * encrypt 用于登录密码，App 只发送密码的摘要，服务端按摘要保存和比对。
 */
public class CryptoUtils {

    public static String encrypt(String text) {
        return encode(hash(text));
    }

    public static byte[] hash(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF drops the sign bits the shift copies in, so the byte -1 (0xFF)
            // gives 'f' here and 'f' again below.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}

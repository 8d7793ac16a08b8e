/*
 * encryptDes turns a UTF-8 text into Base64 cipher text and decryptDes turns it back. Each call
 * builds its own Cipher and key spec, so the two methods share no mutable state.
 */
package app.util.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口参数的 DES 加解密（DES/ECB/PKCS5Padding，UTF-8 文本，结果为标准 Base64 文本，不换行）。
 * App 加密表单值、multipart 文本段和路径参数；服务端用 decryptDes 还原，两端共用这一份密钥。
 */
public class DesUtils {

    public static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    // DES 密钥，8 字节
    public static final String KEY = "zxS#2020";

    public static String encryptDes(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key());
        byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static String decryptDes(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key());
        // Decoding throws IllegalArgumentException on text that isn't Base64; doFinal throws when
        // the length is not a multiple of 8 bytes or the padding does not check out.
        byte[] bytes = cipher.doFinal(Base64.getDecoder().decode(data));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key() {
        // The ASCII bytes of the key text are the raw key; Cipher.init rejects a DES key shorter
        // than 8 bytes.
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "DES");
    }
}

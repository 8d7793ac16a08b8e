package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 请求参数值在 DES 加密之前的编码：UTF-8 URL 编码（application/x-www-form-urlencoded 规则）。
 * 服务端 DES 解密后用 decode 还原。
 */
public class ParamCodec {

    public static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    public static String decode(String value) throws UnsupportedEncodingException {
        return URLDecoder.decode(value, "UTF-8");
    }
}

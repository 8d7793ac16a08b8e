// Stand-in for the app's backend (replacement server, see StubServer): decoding of the app's wire format.
package stubserver;

import app.util.ParamCodec;
import app.util.codec.DesUtils;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's encodings, undone with the app's own codec classes:
 * <ul>
 * <li>form fields and query parameters (RequestParamInterceptor): DesUtils.encryptDes(ParamCodec.encode(v))</li>
 * <li>multipart text parts (app/api): DesUtils.encryptDes(v)</li>
 * <li>path parameters (UserApi.getMyInfo): DesUtils.encryptDes(v), then percent-encoded by Retrofit</li>
 * </ul>
 */
public final class Wire {

    /** One multipart part. Text parts (no file name) are decoded into the request's fields. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private Wire() {
    }

    /** Decodes "a=..&b=.." whose values are DES(ParamCodec) encoded, into fields. */
    static void decodeForm(String body, Map<String, String> into) {
        if (body == null || body.isEmpty()) {
            return;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
            String raw = eq < 0 ? "" : urlDecode(pair.substring(eq + 1));
            into.put(name, decodeParam(name, raw));
        }
    }

    /** A form/query value: DES then ParamCodec undone. */
    static String decodeParam(String name, String raw) {
        try {
            return ParamCodec.decode(DesUtils.decryptDes(raw));
        } catch (Exception e) {
            throw Reply.failure(Reply.FAIL, "参数解密失败: " + name);
        }
    }

    /** A multipart text part or a path parameter: DES undone. */
    static String decodeDes(String name, String raw) {
        try {
            return DesUtils.decryptDes(raw);
        } catch (Exception e) {
            throw Reply.failure(Reply.FAIL, "参数解密失败: " + name);
        }
    }

    /** A raw path segment: %XX undone (a '+' stays a '+', as in a path), then DES undone. */
    static String decodePathParam(String name, String rawSegment) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < rawSegment.length(); i++) {
            char c = rawSegment.charAt(i);
            if (c == '%' && i + 2 < rawSegment.length()) {
                out.write(Integer.parseInt(rawSegment.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return decodeDes(name, new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    /** Splits a multipart body; text parts are DES-decoded into fields, file parts returned. */
    static List<Part> decodeMultipart(byte[] body, String contentType, Map<String, String> into) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw Reply.failure(Reply.FAIL, "multipart 缺少 boundary");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> files = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (fileName == null) {
                    into.put(name, decodeDes(name, new String(data, StandardCharsets.UTF_8)));
                } else {
                    files.add(new Part(name, fileName, type, data));
                }
            }
            pos = next;
        }
        return files;
    }

    private static String attribute(String header, String attr) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(attr + "=")) {
                return p.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            throw Reply.failure(Reply.FAIL, "参数格式错误");
        }
    }

    static Map<String, String> newFields() {
        return new LinkedHashMap<>();
    }
}

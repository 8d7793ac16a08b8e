// Stand-in for the app's backend (replacement server, see StubServer): one decoded request.
package stubserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A request with every app-encoded value already decoded (see Wire). */
public final class Request {
    public final String method;
    /** Path relative to the base URL, without leading/trailing slash. */
    public final String path;
    private final Map<String, String> fields;
    private final Map<String, String> pathParams;
    private final List<Wire.Part> files;
    private final String token;
    private final User user;

    Request(String method, String path, Map<String, String> fields, Map<String, String> pathParams,
            List<Wire.Part> files, String token, User user) {
        this.method = method;
        this.path = path;
        this.fields = fields;
        this.pathParams = pathParams;
        this.files = files;
        this.token = token;
        this.user = user;
    }

    /** A form field / query parameter / multipart text part, decoded; null if absent. */
    public String field(String name) {
        return fields.get(name);
    }

    /** Like field, but the app's placeholders for "no value" (absent, "", "null") give null. */
    public String opt(String name) {
        String v = fields.get(name);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    /** A field that must be given: else the reply is "500" with a message. */
    public String require(String name) {
        String v = opt(name);
        if (v == null) {
            throw Reply.failure(Reply.FAIL, "缺少参数 " + name);
        }
        return v;
    }

    /** A path parameter ("{name}" in the route), decoded. */
    public String path(String name) {
        return pathParams.get(name);
    }

    public Map<String, String> fields() {
        return Collections.unmodifiableMap(fields);
    }

    /** Multipart file parts, in order. */
    public List<Wire.Part> files() {
        return Collections.unmodifiableList(files);
    }

    /** The X-AUTH-TOKEN header as sent ("AAA" = the app has none). */
    public String token() {
        return token;
    }

    /** The user the token belongs to; never null on Access.TOKEN routes. */
    public User user() {
        return user;
    }

    /** The caller must be the owner of this phone number, else "403". */
    public User own(String phone) {
        if (user == null || !user.phone.equals(phone)) {
            throw Reply.failure(Reply.DENIED, "无权操作其他账号");
        }
        return user;
    }
}

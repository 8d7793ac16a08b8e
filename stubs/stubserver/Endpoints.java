// Stand-in for the app's backend (replacement server, see StubServer): the endpoint registry.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Path -> handler. Paths are written as in app/network/api/ApiService.java (relative to the base URL);
 * leading/trailing slashes don't matter, "{name}" marks a path parameter (DES-encoded by the app).
 * Each area registers its endpoints in its own file, e.g. AccountEndpoints.register(endpoints, state).
 */
public final class Endpoints {

    /** OPEN: no token needed; TOKEN: a valid X-AUTH-TOKEN is required, else the reply is "401". */
    public enum Access { OPEN, TOKEN }

    public static final class Route {
        public final String method;
        public final String path;
        public final Access access;
        public final Handler handler;
        final String[] segments;

        Route(String method, String path, Access access, Handler handler) {
            this.method = method;
            this.path = path;
            this.access = access;
            this.handler = handler;
            this.segments = path.split("/");
        }
    }

    /** A found route with the raw (still encoded) values of its path parameters. */
    public static final class Match {
        public final Route route;
        public final Map<String, String> rawPathParams;

        Match(Route route, Map<String, String> rawPathParams) {
            this.route = route;
            this.rawPathParams = rawPathParams;
        }
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final List<Route> templates = new ArrayList<>();

    public void post(String path, Access access, Handler handler) {
        add("POST", path, access, handler);
    }

    public void get(String path, Access access, Handler handler) {
        add("GET", path, access, handler);
    }

    private void add(String method, String path, Access access, Handler handler) {
        String p = normalize(path);
        Route route = new Route(method, p, access, handler);
        if (p.contains("{")) {
            templates.add(route);
        } else if (exact.put(method + " " + p, route) != null) {
            throw new IllegalStateException("endpoint registered twice: " + method + " " + p);
        }
    }

    public Match find(String method, String path) {
        String p = normalize(path);
        Route route = exact.get(method + " " + p);
        if (route != null) {
            return new Match(route, new HashMap<>());
        }
        String[] segs = p.split("/");
        for (Route t : templates) {
            if (!t.method.equals(method) || t.segments.length != segs.length) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String s = t.segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), segs[i]);
                } else {
                    ok = s.equals(segs[i]);
                }
            }
            if (ok) {
                return new Match(t, params);
            }
        }
        return null;
    }

    static String normalize(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }
}

// Stand-in for the app's backend: a small working server (JDK HTTP server + Gson, in-memory state)
// that speaks the app's protocol. Not the real service; it keeps users, tokens and codes in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement backend. Serves every endpoint under {@link #CONTEXT} on 127.0.0.1:
 * decodes the app's DES-encoded values (see Wire), checks the X-AUTH-TOKEN header on routes that need it,
 * and answers HTTP 200 with {"code", "message", "result"} ("200" success, "500"/"403" errors, "401" no valid token).
 * Unknown paths get HTTP 404. Endpoints are registered per area (AccountEndpoints ...) in the constructor.
 */
public final class StubServer {

    /** The context path of the app's base URL (ApiEndpoints.LIVING_SERVER ends in /selfsturoom/). */
    public static final String CONTEXT = "/selfsturoom/";
    /** The header NetManager puts the token in. */
    public static final String TOKEN_HEADER = "X-AUTH-TOKEN";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Endpoints endpoints = new Endpoints();
    private final State state = new State();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        // the port (and so the base URL) is known before the areas register, for URLs they hand out
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;

        AccountEndpoints.register(endpoints, state);
        WalletEndpoints.register(endpoints, state);
        RoomEndpoints.register(endpoints, state);
        LiveEndpoints.register(endpoints, state);
        TimerEndpoints.register(endpoints, state);
        ProfileEndpoints.register(endpoints, state);
        SignEndpoints.register(endpoints, state);
        CoreEndpoints.register(endpoints, state);
        SubsidyEndpoints.register(endpoints, state);
        MessageEndpoints.register(endpoints, state);
        SettingsEndpoints.register(endpoints, state);

        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.createContext(CONTEXT + "files/", ex -> Files.serve(state, ex));
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    private static StubServer shared;

    /**
     * One server for every test of a run: the app builds its Retrofit service once per process
     * (NetManager), so all tests must talk to the same base URL. Starts it on the first call and
     * points the app at it (studyroom.baseUrl). Tests keep their data apart (own phones, rooms)
     * and never stop it.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        System.setProperty("studyroom.baseUrl", shared.getBaseUrl());
        return shared;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app (system property studyroom.baseUrl). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + CONTEXT;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code "sent" to this phone (tests can't read the console); null if none. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.lastCode(phone);
        }
    }

    /** The registry, for adding endpoints. */
    public Endpoints endpoints() {
        return endpoints;
    }

    /** The data; lock it (synchronized) when reading it while the server runs. */
    public State state() {
        return state;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String rawPath = ex.getRequestURI().getRawPath();
            String path = rawPath.startsWith(CONTEXT) ? rawPath.substring(CONTEXT.length()) : rawPath;
            Endpoints.Match match = endpoints.find(method, path);
            if (match == null) {
                System.out.println("[StubServer] " + method + " " + rawPath + " -> 404 (no such endpoint)");
                send(ex, 404, envelope(new Reply("404", "接口不存在: " + path, null)));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Reply reply;
            synchronized (state) {
                reply = answer(ex, method, match, body);
            }
            System.out.println("[StubServer] " + method + " " + match.route.path + " -> " + reply.code
                    + (Reply.OK.equals(reply.code) ? "" : " " + reply.message));
            send(ex, 200, envelope(reply));
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, envelope(new Reply(Reply.FAIL, "服务器错误", null)));
        } finally {
            ex.close();
        }
    }

    private Reply answer(HttpExchange ex, String method, Endpoints.Match match, byte[] body) {
        try {
            Map<String, String> fields = Wire.newFields();
            List<Wire.Part> files = new ArrayList<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                Wire.decodeForm(query, fields);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                Wire.decodeForm(new String(body, StandardCharsets.UTF_8), fields);
            } else if (lower.startsWith("multipart/")) {
                files = Wire.decodeMultipart(body, type, fields);
            }
            Map<String, String> pathParams = Wire.newFields();
            for (Map.Entry<String, String> e : match.rawPathParams.entrySet()) {
                pathParams.put(e.getKey(), Wire.decodePathParam(e.getKey(), e.getValue()));
            }
            String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
            User user = state.userByToken(token);
            if (match.route.access == Endpoints.Access.TOKEN && user == null) {
                return Reply.error(Reply.UNAUTHORIZED, "登录已失效，请重新登录");
            }
            Request req = new Request(method, match.route.path, fields, pathParams, files, token, user);
            return match.route.handler.handle(req);
        } catch (Reply.Failure f) {
            return f.reply;
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.fail("服务器错误: " + e.getMessage());
        }
    }

    private String envelope(Reply reply) {
        JsonObject json = new JsonObject();
        json.addProperty("code", reply.code);
        json.addProperty("message", reply.message);
        json.add("result", reply.result == null ? JsonNull.INSTANCE : gson.toJsonTree(reply.result));
        return gson.toJson(json);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server on the port given as the first argument (default 8080) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("[StubServer] listening on " + server.getBaseUrl());
        System.out.println("[StubServer] run the app with -Dstudyroom.baseUrl=" + server.getBaseUrl());
        // the server's threads are daemons (so tests can end): keep this one alive
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}

// Stand-in for the app's backend (replacement server, see StubServer): uploaded files, kept in memory
// and served back under <base URL>files/<name>.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Pictures the app uploads (avatar, ...). {@link #store} keeps one and gives the URL the app loads it from;
 * StubServer answers GET <base URL>files/<name> with the stored bytes (404 if unknown).
 */
public final class Files {

    /** One stored file. */
    public static final class Stored {
        public final String name;
        public final String contentType;
        public final byte[] data;

        Stored(String name, String contentType, byte[] data) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final AtomicLong SEQ = new AtomicLong(1);
    private final Map<String, Stored> byName = new LinkedHashMap<>();

    /** The picture type of the bytes ("image/jpeg", "image/png", "image/gif", "image/webp"), or null. */
    public static String imageType(byte[] d) {
        if (d == null || d.length < 12) {
            return null;
        }
        if ((d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if ((d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "image/png";
        }
        if (d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "image/gif";
        }
        if (d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') {
            return "image/webp";
        }
        return null;
    }

    /** Keeps the bytes under a new name (prefix + number + the type's extension) and returns the URL they are served at. */
    public String store(String baseUrl, String prefix, String contentType, byte[] data) {
        String ext = contentType == null ? "" : contentType.substring(contentType.indexOf('/') + 1);
        if ("jpeg".equals(ext)) {
            ext = "jpg";
        }
        String name = prefix + SEQ.getAndIncrement() + (ext.isEmpty() ? "" : "." + ext);
        byName.put(name, new Stored(name, contentType, data));
        return baseUrl + "files/" + name;
    }

    public Stored get(String name) {
        return byName.get(name);
    }

    /** Answers GET .../files/<name>; the caller holds the state's lock while looking up. */
    static void serve(State state, HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Stored stored;
            synchronized (state) {
                stored = "GET".equals(ex.getRequestMethod().toUpperCase(Locale.ROOT)) ? state.files.get(name) : null;
            }
            if (stored == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", stored.contentType == null ? "application/octet-stream" : stored.contentType);
            ex.sendResponseHeaders(200, stored.data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(stored.data);
            }
        } finally {
            ex.close();
        }
    }
}

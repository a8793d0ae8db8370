// Stand-in for the app's own backend (the app.shop.example / app.shop-platform.example API and the
// img.shop.example picture host): a loopback HTTP server that the JVM's http.proxyHost/http.proxyPort
// point the app at, so the URLs in the code stay as written.
package example.shop.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()} (returns the port and sets the proxy properties), end with {@link #stop()}.
 * Requests arrive in absolute form ("GET http://app.shop.example/api/... HTTP/1.1") through the proxy
 * setting, or in origin form with a Host header; both are handled.
 */
public final class BackendServer {

    /** One request, with its parameters from the query, a JSON body, a form or a multipart body. */
    public static final class Req {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public JsonObject json = new JsonObject();
        public final List<byte[]> files = new ArrayList<>();
        /** The signed-in user's id, or null when the request carries no valid token. */
        public String userId;

        public String str(String name) {
            String v = params.get(name);
            if (v == null) {
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) {
                        return e.getValue().getAsString();
                    }
                }
            }
            return v;
        }

        public String str(String name, String fallback) {
            String v = str(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int num(String name, int fallback) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** Values of name[0], name[1], ... in the query, or of a JSON array under name. */
        public List<String> list(String name) {
            List<String> out = new ArrayList<>();
            for (int i = 0; params.containsKey(name + "[" + i + "]"); i++) {
                out.add(params.get(name + "[" + i + "]"));
            }
            JsonElement a = json.get(name);
            if (a != null && a.isJsonArray()) {
                for (JsonElement e : a.getAsJsonArray()) {
                    out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                }
            }
            return out;
        }
    }

    /** Computes the JSON answer of one path. */
    public interface Handler {
        JsonObject handle(Req r);
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    private BackendServer() {
    }

    /** Starts the server on a free loopback port (once), points http.proxyHost/Port at it and returns the port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                store = Store.load();
                ROUTES.clear();
                ShopApi shop = new ShopApi(store);
                shop.register(ROUTES);
                UserApi user = new UserApi(store);
                user.register(ROUTES);
                new AccountApi(store).register(ROUTES);
                new TradeApi(store, shop).register(ROUTES);
                new SocialApi(store).register(ROUTES);
                new DiaryApi(store).register(ROUTES);
                new IdCardApi(store).register(ROUTES);
                new CategoryApi(store, shop).register(ROUTES);
                new LiveApi(store).register(ROUTES);
                new InterestApi(store).register(ROUTES);
                new ProductApi(store, shop).register(ROUTES);
                new PageApi(store).register(ROUTES);
                new WalletApi(store).register(ROUTES);
                new TopicApi(store, user).register(ROUTES);
                new FeedbackApi(store).register(ROUTES);
                new OrderExtraApi(store, shop).register(ROUTES);
                new NoteFeedApi(store, user).register(ROUTES);
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", BackendServer::serve);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                });
                server.setExecutor(executor);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Stops the server, drops its data and clears the proxy properties. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            store = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The seeded account's user id and sign-in name and password, for tests that sign in. */
    public static String userId() {
        return store().user.get("userId").getAsString();
    }

    public static String loginId() {
        return store().user.get("loginId").getAsString();
    }

    public static String password() {
        return store().user.get("password").getAsString();
    }

    /** The token that sign-in hands out for the seeded account. */
    public static String token() {
        return store().user.get("token").getAsString();
    }

    private static Store store() {
        if (store == null) {
            throw new IllegalStateException("BackendServer.start() first");
        }
        return store;
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Req r = parse(ex);
            boolean picture = r.host.startsWith("img.") || r.path.matches(".*\\.(png|jpe?g|gif|webp)$");
            // The web page hosts (PageApi) are routed by host, the API hosts by path.
            Handler h = ROUTES.get(ROUTES.containsKey(r.host) ? r.host : r.path.toLowerCase());
            if (h == null && picture && "GET".equals(r.method)) {
                synchronized (store) {
                    out = store.picture(r.path);
                }
                type = "image/png";
            } else if (h == null) {
                code = 404;
                out = Store.fail(404, "no such path: " + r.path).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject answer;
                synchronized (store) {
                    r.userId = store.signedInUser(r);
                    answer = h.handle(r);
                }
                // A lone "raw" member is sent as plain text (the tracker's yid answer); a web page (PageApi) gives its type and code.
                boolean raw = answer.has("raw") && (answer.size() == 1 || answer.has("type"));
                out = (raw ? answer.get("raw").getAsString() : answer.toString()).getBytes(StandardCharsets.UTF_8);
                type = raw ? (answer.has("type") ? answer.get("type").getAsString() : "text/plain; charset=utf-8") : type;
                code = raw && answer.has("code") ? answer.get("code").getAsInt() : code;
            }
        } catch (RuntimeException e) {
            code = 500;
            out = Store.fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        r.host = host;
        r.path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            r.headers.put(e.getKey(), e.getValue().get(0));
        }
        parseQuery(uri.getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String ct = r.headers.getOrDefault("Content-Type", "").toLowerCase();
        if (body.length > 0) {
            if (ct.startsWith("multipart/")) {
                parseMultipart(body, ct, r);
            } else if (ct.contains("x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    r.json = new JsonParser().parse(text).getAsJsonObject();
                } else if (text.contains("=")) {
                    parseQuery(text, r.params);
                }
            }
        }
        return r;
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    /** Splits a multipart body: text parts become params, parts with a file name go to files. */
    private static void parseMultipart(byte[] body, String contentType, Req r) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        int pos = latin.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (latin.startsWith("--", start)) {
                break;
            }
            int next = latin.indexOf(boundary, start);
            if (next < 0) {
                break;
            }
            String part = latin.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split > 0) {
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attr(head, "name");
                if (attr(head, "filename") != null) {
                    r.files.add(content.getBytes(StandardCharsets.ISO_8859_1));
                } else if (name != null) {
                    r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }
}

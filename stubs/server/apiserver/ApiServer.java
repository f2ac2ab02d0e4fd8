// API server stand-in: a small loopback HTTP server replacing the app's real server (envelope code/msg/data).
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Handler {
        Object handle(Request r);
    }

    /** A failed call: answered as {"code":code,"msg":msg,"data":null}. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as it is, outside the envelope (uploaded files). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Store store;
    private final HttpServer http;

    private ApiServer(Store store, HttpServer http) {
        this.store = store;
        this.http = http;
    }

    public static ApiServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ApiServer server = new ApiServer(Store.seeded(), http);
            Endpoints.register(server);
            for (String area : AREAS) {
                registerArea(server, area);
            }
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("API server stand-in failed to start", e);
        }
    }

    /** Each area of the app keeps its endpoints in a class of its own, apiserver.<Area>Endpoints. */
    private static final String[] AREAS = {"Main", "Im", "Mine", "Live", "LiveRoom", "Score", "ScoreDetail", "Info"};

    private static void registerArea(ApiServer server, String area) {
        Class<?> cls;
        try {
            cls = Class.forName("apiserver." + area + "Endpoints");
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            java.lang.reflect.Method register = cls.getDeclaredMethod("register", ApiServer.class);
            register.setAccessible(true);
            register.invoke(null, server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("endpoints of " + area, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint: key "METHOD /path/{param}". */
    public void on(String key, Handler handler) {
        routes.put(key, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        try {
            Request r = Request.read(ex, this);
            Handler h = match(r);
            if (h == null) {
                throw new ApiError(404, "no such endpoint: " + r.method + " " + r.path);
            }
            Object data;
            synchronized (store) {
                data = h.handle(r);
            }
            reply = data instanceof Raw ? data : envelope(200, "success", GSON.toJsonTree(data));
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(500, "server error: " + e, null);
        }
        byte[] out;
        String type;
        if (reply instanceof Raw) {
            out = ((Raw) reply).bytes;
            type = ((Raw) reply).type;
        } else {
            out = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private Handler match(Request r) {
        Handler h = routes.get(r.method + " " + r.path);
        if (h != null) {
            return h;
        }
        String[] segs = r.path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] kp = e.getKey().split(" ", 2);
            String[] ts = kp[1].split("/");
            if (!kp[0].equals(r.method) || ts.length != segs.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < ts.length && ok; i++) {
                if (ts[i].startsWith("{") && ts[i].endsWith("}")) {
                    vars.put(ts[i].substring(1, ts[i].length() - 1), segs[i]);
                } else {
                    ok = ts[i].equals(segs[i]);
                }
            }
            if (ok) {
                r.pathParams.putAll(vars);
                return e.getValue();
            }
        }
        return null;
    }

    /** One call: method, path parameters, query, form fields, JSON body, headers, uploaded files. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, List<String>> headers;
        public JsonElement json;
        public final Store store;
        public final String baseUrl;

        Request(String method, String path, Map<String, List<String>> headers, Store store, String baseUrl) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.store = store;
            this.baseUrl = baseUrl;
        }

        static Request read(HttpExchange ex, ApiServer server) throws IOException {
            String path = ex.getRequestURI().getPath().trim();
            while (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Request r = new Request(ex.getRequestMethod().toUpperCase(Locale.ROOT), path,
                    ex.getRequestHeaders(), server.store, server.baseUrl());
            parsePairs(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
            if (body.length == 0) {
                return r;
            }
            if (ct.startsWith("multipart/")) {
                parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r.form, r.files);
            } else if (ct.contains("x-www-form-urlencoded")) {
                parsePairs(new String(body, StandardCharsets.UTF_8), r.form);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    r.json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "bad JSON body");
                }
            }
            return r;
        }

        /** A parameter from the path, the query, the form or the JSON body; null when absent. */
        public String p(String name) {
            String v = pathParams.get(name);
            if (v == null) v = query.get(name);
            if (v == null) v = form.get(name);
            if (v == null && json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) {
                    v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return v;
        }

        public String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String token() {
            String a = header("Authorization");
            return a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : null;
        }

        /** The signed-in user's id, or null. A Bearer token that is no longer valid fails with 401. */
        public Long optUid() {
            String t = token();
            if (t == null || t.isEmpty()) {
                return null;
            }
            Long uid = store.tokens.get(t);
            if (uid == null) {
                throw new ApiError(401, "登录已失效，请重新登录");
            }
            return uid;
        }

        public long uid() {
            Long uid = optUid();
            if (uid == null) {
                throw new ApiError(401, "请先登录");
            }
            return uid;
        }
    }

    static void parsePairs(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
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

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart body: text parts go to form, parts with a filename to files. */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> form, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            throw new ApiError(400, "multipart without boundary");
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int from = headEnd + 4;
                int to = Math.max(from, next - 2);
                String name = attr(head, "name");
                byte[] content = java.util.Arrays.copyOfRange(body, from, to);
                if (name != null && attr(head, "filename") != null) {
                    files.put(name, content);
                } else if (name != null) {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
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

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

/*
 * Stands in for the app's web API server (the host that ApiList.getDomain() names), which these
 * machines cannot reach. It answers from the small data set under stubs/resources/stubserver/ and
 * computes each answer from the request. Endpoints live in *Endpoints classes of this package,
 * each registering its paths with on(path, handler).
 */
package stubs.server;

import com.google.gson.Gson;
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
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executors;

public class StubServer {
    /** Answers one request: a String is sent as it is, null gives 404, anything else goes through Gson. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: its path, its parameters (query, form or JSON body), JSON body and headers. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final JsonObject json;
        final HttpExchange ex;
        /** The body as it came, for the binary uploads (multipart files). */
        byte[] raw = new byte[0];

        static Req of(HttpExchange ex, byte[] raw) {
            Req r = new Req(ex, new String(raw, StandardCharsets.UTF_8));
            r.raw = raw;
            return r;
        }

        Req(HttpExchange ex, String body) {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery());
            JsonObject j = null;
            String b = body.trim();
            if (b.startsWith("{")) {
                j = JsonParser.parseString(b).getAsJsonObject();
                for (Entry<String, JsonElement> e : j.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            } else if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                parseForm(b);
            }
            json = j;
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** The parameter, else the header of that name, else null. */
        public String p(String name) {
            String v = params.get(name);
            return v != null ? v : ex.getRequestHeaders().getFirst(name);
        }

        public String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        /** True unless the request names a language other than ZH. */
        public boolean zh() {
            return p("language", "ZH").equalsIgnoreCase("ZH");
        }
    }

    /** A binary answer (a picture, a stream, a file): its content type and bytes, sent as they are. */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    final Data data = new Data();
    private LocalTime fixedTime;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        CommonEndpoints.register(this);
        MainEndpoints.register(this);
        BusEndpoints.register(this);
        VIEndpoints.register(this);
        TrafficEndpoints.register(this);
        OtherTrafficEndpoints.register(this);
        NearbyEndpoints.register(this);
        ViModeEndpoints.register(this);
        Older19Endpoints.register(this);
        Older21Endpoints.register(this);
        Older17Endpoints.register(this);
        Older20Endpoints.register(this);
        Older18Endpoints.register(this);
        Older27RoadEndpoints.register(this);
        Older27CameraEndpoints.register(this);
        Older27PlaceEndpoints.register(this);
        Older28Endpoints.register(this);
        Older28InfoEndpoints.register(this);
    }

    /**
     * Starts a server; port 0 takes the port of this JVM's first server, else a free one. The app builds
     * its URLs once from ttw.host, so every server of one test run has to answer on the same port.
     */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port != 0 ? port : Integer.getInteger("stubserver.port", 0));
            s.server.start();
            System.setProperty("stubserver.port", String.valueOf(s.port()));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an endpoint; paths match case-insensitively. */
    public void on(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    /** Fixes the clock the answers are computed from (null: the clock of Taipei). */
    public void setTime(LocalTime t) {
        fixedTime = t;
    }

    /** Minutes since midnight, Taipei time. */
    int nowMinutes() {
        LocalTime t = fixedTime != null ? fixedTime : LocalTime.now(ZoneId.of("Asia/Taipei"));
        return t.getHour() * 60 + t.getMinute();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.err.println("[stub] " + ex.getRequestMethod() + " " + path);
        int code = 200;
        String out;
        String type = "application/json; charset=utf-8";
        byte[] b = null;
        try (InputStream in = ex.getRequestBody()) {
            Handler h = routes.get(path.toLowerCase(Locale.ROOT));
            Object res = h == null ? null : h.handle(Req.of(ex, in.readAllBytes()));
            if (res == null) {
                code = 404;
                out = "{\"status\":\"404\",\"msg\":\"not found\"}";
            } else if (res instanceof Raw) {
                out = null;
                type = ((Raw) res).type;
                b = ((Raw) res).body;
            } else {
                out = res instanceof String ? (String) res : GSON.toJson(res);
            }
        } catch (Exception e) {
            code = 500;
            out = GSON.toJson(Map.of("status", "500", "msg", String.valueOf(e)));
        }
        if (b == null) b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        in.transferTo(bo);
        return bo.toString(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println(s.baseUrl());
    }
}

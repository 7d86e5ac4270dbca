/*
 * Stands in for the app's web API server (the host that ApiList.getDomain() names), which these
 * machines cannot reach. It answers from the small data set under stubs/resources/stubserver/ and
 * computes each answer from the request. Endpoints live in *Endpoints classes of this package,
 * each registering its paths with on(path, handler). Connections reach the JDK's HTTP server
 * through a relay that reads each request line as a web server does (see relay()).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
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

    /**
     * A binary answer (a picture, a stream, a file): its content type and bytes, sent as they are; with every > 0
     * (milliseconds) the answer stays open and the bytes are sent again at that interval until the client leaves.
     */
    public static final class Raw {
        final String type;
        final byte[] body;
        final long every;

        public Raw(String type, byte[] body) {
            this(type, body, 0);
        }

        public Raw(String type, byte[] body, long every) {
            this.type = type;
            this.body = body;
            this.every = every;
        }

        /** A plain web page: its title as a heading, then body (HTML). */
        public static Raw page(String title, String body) {
            return new Raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    /** The port the app calls: each connection is relayed to the server through relay(). */
    private final ServerSocket front;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final ExecutorService relays = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    final Data data = new Data();
    private LocalTime fixedTime;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress("127.0.0.1", port));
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
        OlderBusEndpoints.register(this);
        OlderTripGuideEndpoints.register(this);
        OlderHomePageEndpoints.register(this);
        OlderFavoriteReminderEndpoints.register(this);
        OlderCityRoadEndpoints.register(this);
        OlderRoadSpeedEndpoints.register(this);
        OlderCameraEndpoints.register(this);
        OlderParkBikeNewsEndpoints.register(this);
        OlderBusTimeEndpoints.register(this);
        OlderInfoEndpoints.register(this);
        OlderMrtEndpoints.register(this);
        OlderWebPageEndpoints.register(this);
    }

    /**
     * Starts a server; port 0 takes the port of this JVM's first server, else a free one. The app builds
     * its URLs once from ttw.host, so every server of one test run has to answer on the same port.
     */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port != 0 ? port : Integer.getInteger("stubserver.port", 0));
            s.server.start();
            s.relays.execute(s::accept);
            System.setProperty("stubserver.port", String.valueOf(s.port()));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        try {
            front.close();
            for (Socket c : open) c.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                Socket s = new Socket("127.0.0.1", server.getAddress().getPort());
                open.add(c);
                open.add(s);
                relays.execute(() -> pipe(c, s, true));
                relays.execute(() -> pipe(s, c, false));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Copies one direction of a connection (requests through relay()); when either side ends, both close. */
    private void pipe(Socket from, Socket to, boolean requests) {
        try (from; to) {
            if (requests) relay(new BufferedInputStream(from.getInputStream()), new BufferedOutputStream(to.getOutputStream()));
            else from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        } finally {
            open.remove(from);
            open.remove(to);
        }
    }

    /**
     * Hands a connection's requests on to the server with each request line's target read as a web
     * server reads it: repeated slashes in the path made one, and what the JDK server refuses (400)
     * percent-encoded, as clients send a query's text as raw UTF-8 bytes or with spaces.
     */
    static void relay(InputStream in, OutputStream out) throws IOException {
        for (byte[] line; (line = line(in)) != null; ) {
            out.write(target(new String(line, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1));
            int length = 0;
            boolean chunked = false;
            do {
                if ((line = line(in)) == null) return;
                out.write(line);
                String h = new String(line, StandardCharsets.ISO_8859_1).trim().toLowerCase(Locale.ROOT);
                if (h.startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
                chunked |= h.startsWith("transfer-encoding:") && h.contains("chunked");
            } while (line.length > 2);
            out.flush();
            if (chunked) {
                in.transferTo(out);
                return;
            }
            out.write(in.readNBytes(length));
            out.flush();
        }
    }

    static String target(String line) {
        int a = line.indexOf(' '), b = line.lastIndexOf(' ');
        if (b <= a) return line;
        String t = line.substring(a + 1, b);
        int q = t.indexOf('?') < 0 ? t.length() : t.indexOf('?');
        t = t.substring(0, q).replaceAll("/{2,}", "/") + t.substring(q);
        StringBuilder o = new StringBuilder(line.substring(0, a + 1));
        for (char c : t.toCharArray())
            o.append(c <= ' ' || c > '~' || "\"<>\\^`{|}".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
        return o.append(line.substring(b)).toString();
    }

    /** One line of bytes up to and with its '\n'; null at the end of the stream. */
    private static byte[] line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0; ) {
            b.write(c);
            if (c == '\n') return b.toByteArray();
        }
        return b.size() == 0 ? null : b.toByteArray();
    }

    /** Adds an endpoint; paths match case-insensitively. */
    public void on(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    /** The endpoint's handler (null if none), so a test can see what it is sent and still have it answer. */
    public Handler route(String path) {
        return routes.get(path.toLowerCase(Locale.ROOT));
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
        long every = 0;
        try (InputStream in = ex.getRequestBody()) {
            Handler h = routes.get(path.toLowerCase(Locale.ROOT));
            Object res = h == null ? null : h.handle(Req.of(ex, in.readAllBytes()));
            if (res == null) {
                code = 404;
                out = "{\"status\":\"404\",\"msg\":\"not found\"}";
            } else if (res instanceof Raw raw) {
                out = null;
                type = raw.type;
                b = raw.body;
                every = raw.every;
            } else {
                out = res instanceof String ? (String) res : GSON.toJson(res);
            }
        } catch (Exception e) {
            code = 500;
            out = GSON.toJson(Map.of("status", "500", "msg", String.valueOf(e)));
        }
        if (b == null) b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, every > 0 ? 0 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
            // A stream: a write fails once the client has gone or stop() has closed the connection.
            for (; every > 0; os.write(b)) {
                os.flush();
                Thread.sleep(every);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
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

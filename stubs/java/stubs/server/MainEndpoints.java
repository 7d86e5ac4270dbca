/*
 * Part of the stand-in for the app's web API server: the message centre (Chinese and English
 * lists and their pictures), pedestrian areas, problem reports, the favourite bike stations' free
 * bikes and the feature-usage log of the main screen.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * In this stub, messages are picked from main.json by the time of day, and their pictures are
 * served by this same server under /stub/img/. A problem report is only checked against the listed
 * items and options, not kept, and usage counts live in memory only.
 */
final class MainEndpoints {
    private MainEndpoints() {
    }

    /** feature type -> how many times the app reported its use. */
    static final Map<String, AtomicInteger> usage = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        JsonObject d = Data.load("main.json").getAsJsonObject();
        s.on("/TPTS_API/message/messageList", r -> messages(d, r, true));
        s.on("/TPTS_API/message/expoNewsEn", r -> messages(d, r, false));
        // The messages' pictures (files under stubserver/img/), served by this server.
        for (JsonElement e : d.getAsJsonArray("messages")) {
            if (!e.getAsJsonObject().has("imgs")) continue;
            for (String img : Data.strings(e.getAsJsonObject().getAsJsonArray("imgs"))) {
                s.on("/stub/img/" + img, r -> new StubServer.Raw("image/png", Data.bytes("img/" + img)));
            }
        }
        s.on("/TPTS_API/cityInfo/pedestrianWalkingArea", r -> {
            boolean zh = r.zh();
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("pedestrianAreas")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("title", a.get(zh ? "zh" : "en").getAsString());
                o.addProperty("addr", a.get(zh ? "addrZh" : "addrEn").getAsString());
                o.add("url", a.get("url"));
                out.add(o);
            }
            return out;
        });
        s.on("/TPTS_API/problemReturn/getReturnItems", r -> d.getAsJsonArray("problemItems"));
        s.on("/TPTS_API/problemReturn/sendReturn", r -> {
            JsonObject item = Data.find(d.getAsJsonArray("problemItems"), "item", r.p("report_item", ""));
            boolean ok = item != null && Data.strings(item.getAsJsonArray("options")).contains(r.p("report_option", ""));
            return Map.of("status", ok ? "true" : "false");
        });
        JsonObject nearby = Data.load("nearby.json").getAsJsonObject();
        s.on("/TPTS_API/bike2/searchBikeStationDynamics", r -> {
            // The stations asked for, by id, with their free bikes now.
            JsonArray out = new JsonArray();
            if (r.json != null && r.json.has("conditions")) {
                for (JsonElement c : r.json.getAsJsonArray("conditions")) {
                    JsonObject b = Data.find(nearby.getAsJsonArray("bikes"), "id", c.getAsJsonObject().get("stationID").getAsString());
                    if (b != null) out.add(StubServer.GSON.toJsonTree(NearbyEndpoints.bike(s, b, out.size(), 0, r.zh())));
                }
            }
            JsonObject o = new JsonObject();
            o.add("dynamicInfo", out);
            return o;
        });
        s.on("/TPTS_API/appLog/sendLog", r -> {
            String type = r.p("type", "");
            if (type.isEmpty()) return Map.of("status", "false");
            usage.computeIfAbsent(type, k -> new AtomicInteger()).incrementAndGet();
            return Map.of("status", "true");
        });
    }

    /** The messages shown now, in the asked language: types 0, 1 and 5 real-time, 2 to 4 traffic. */
    private static JsonObject messages(JsonObject d, StubServer.Req r, boolean zh) {
        Set<String> realtime = Set.of("0", "1", "5");
        LocalTime now = LocalTime.now();
        JsonArray realtimeGroup = new JsonArray();
        JsonArray trafficGroups = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (now.isBefore(LocalTime.parse(m.get("from").getAsString()))
                    || now.isAfter(LocalTime.parse(m.get("to").getAsString()))) continue;
            JsonObject o = new JsonObject();
            String text = m.get(zh ? "zh" : "en").getAsString();
            o.addProperty("type", m.get("type").getAsString());
            o.addProperty("title", text);
            o.addProperty("content", text);
            o.add("linkURL", m.get("link"));
            o.add("updateTime", m.get("date"));
            o.addProperty("note", "");
            // Each picture's address on this server, as the request reached it.
            JsonArray imgs = new JsonArray();
            if (m.has("imgs")) for (String img : Data.strings(m.getAsJsonArray("imgs"))) imgs.add("http://" + r.p("Host") + "/stub/img/" + img);
            o.add("imgURLs", imgs);
            (realtime.contains(m.get("type").getAsString()) ? realtimeGroup : trafficGroups).add(o);
        }
        JsonObject out = new JsonObject();
        out.add("realtimeGroup", realtimeGroup);
        out.add("TrafficGroups", trafficGroups);
        return out;
    }
}

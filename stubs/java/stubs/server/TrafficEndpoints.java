/*
 * Part of the stand-in for the app's web API server: intercity trains (stations and the day's
 * timetable between two stations) and intercity buses (routes, and each stop's next arrival),
 * computed from stubs/resources/stubserver/traffic.json and the request's stations, date and the
 * clock.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Times come from fixed schedules rather than stored lists. register loads the JSON once, and
 * nextAt and trains derive each time from a start minute, a headway ("every") and minutes per
 * stop. hhmm formats those minutes, which are compared with the clock that StubServer.nowMinutes
 * keeps.
 */
final class TrafficEndpoints {
    private TrafficEndpoints() {
    }

    static void register(StubServer s) {
        JsonObject t = Data.load("traffic.json").getAsJsonObject();
        s.on("/TPTS_API/TrafficData/Stations", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement e : stations(t, r.p("type", "1"))) {
                JsonObject o = e.getAsJsonObject();
                out.add(Map.of("stationCode", o.get("code").getAsString(), "stationName", Data.text(o, "name", r.zh())));
            }
            return out;
        });
        s.on("/TPTS_API/TrafficData/TraTimeTable", r -> trains(s, t, "1", r));
        s.on("/TPTS_API/TrafficData/HighSpeedTimeTable", r -> trains(s, t, "2", r));
        s.on("/TPTS_API/TrafficData/PTList", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("ptRoutes")) {
                JsonObject o = e.getAsJsonObject();
                out.add(Map.of("routeId", o.get("routeId").getAsString(), "routeName", Data.text(o, "routeName", r.zh())));
            }
            return out;
        });
        s.on("/TPTS_API/TrafficData/PTDynamicInfo", r -> {
            JsonObject route = Data.find(t.getAsJsonArray("ptRoutes"), "routeId", r.p("routeId", ""));
            if (route == null) return new JsonArray();
            List<JsonElement> stops = new ArrayList<>();
            route.getAsJsonArray("stops").forEach(stops::add);
            List<Object> out = new ArrayList<>();
            for (int dir = 0; dir < 2; dir++) {
                List<Map<String, String>> info = new ArrayList<>();
                for (int i = 0; i < stops.size(); i++) {
                    JsonObject stop = stops.get(dir == 0 ? i : stops.size() - 1 - i).getAsJsonObject();
                    int next = nextAt(route, i, s.nowMinutes());
                    info.add(Map.of("lat", stop.get("lat").getAsString(), "lng", stop.get("lng").getAsString(),
                            "seq", String.valueOf(i + 1), "stopID", stop.get("id").getAsString(),
                            "stopName", Data.text(stop, "name", r.zh()), "time", next < 0 ? "--" : hhmm(next)));
                }
                String first = Data.text(stops.get(dir == 0 ? 0 : stops.size() - 1).getAsJsonObject(), "name", r.zh());
                String last = Data.text(stops.get(dir == 0 ? stops.size() - 1 : 0).getAsJsonObject(), "name", r.zh());
                out.add(Map.of("direction", first + " - " + last, "dynamicInfo", info));
            }
            return out;
        });
    }

    static JsonArray stations(JsonObject t, String type) {
        return t.getAsJsonObject("stations").getAsJsonArray("2".equals(type) ? "2" : "1");
    }

    /** The first departure at or after now from stop index i, in minutes of the day, or -1. */
    static int nextAt(JsonObject route, int i, int now) {
        int start = route.get("start").getAsInt() + i * route.get("minutesPerStop").getAsInt();
        int every = route.get("every").getAsInt();
        // The division rounds up to the next run at or after now. For example, with start 360,
        // every 15 and now 370, (10 + 14) / 15 gives n = 1 and so 375. Before start, the numerator
        // is negative and max keeps n at 0.
        int n = Math.max(0, (now - start + every - 1) / every);
        int m = start + n * every;
        return m < 24 * 60 ? m : -1;
    }

    /**
     * Every run of every train that stops at the start station and later at the end station, in
     * departure order; on today's date only those not yet departed.
     */
    static Object trains(StubServer s, JsonObject t, String type, StubServer.Req r) {
        String from = r.p("startStationCode", "");
        String to = r.p("endStationCode", "");
        boolean today = r.p("departureTime", "").equals(LocalDate.now(ZoneId.of("Asia/Taipei")).toString());
        Map<String, JsonObject> names = new LinkedHashMap<>();
        for (JsonElement e : stations(t, type)) names.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject());
        if (!names.containsKey(from) || !names.containsKey(to)) return new JsonArray();
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : t.getAsJsonObject("trains").getAsJsonArray(type)) {
            JsonObject train = e.getAsJsonObject();
            List<String> stops = Data.strings(train.getAsJsonArray("stops"));
            int a = stops.indexOf(from);
            int b = stops.indexOf(to);
            if (a < 0 || b <= a) continue;
            int per = train.get("minutesPerStop").getAsInt();
            for (int k = 0; k < train.get("count").getAsInt(); k++) {
                int dep = train.get("start").getAsInt() + k * train.get("every").getAsInt() + a * per;
                int arr = dep + (b - a) * per;
                if (arr >= 24 * 60 || today && dep < s.nowMinutes()) continue;
                String no = String.valueOf(Integer.parseInt(train.get("no").getAsString()) + 2 * k);
                Map<String, String> o = new LinkedHashMap<>();
                o.put("tranNo", no);
                o.put("departureTime", hhmm(dep));
                if ("1".equals(type)) {
                    o.put("kindCode", train.get("no").getAsString().length() > 3 ? "6" : "1");
                    o.put("kindName", Data.text(train, "kind", r.zh()));
                    o.put("departureCode", from);
                    o.put("departureStation", Data.text(names.get(from), "name", r.zh()));
                    o.put("arrivalCode", to);
                    o.put("arrivalStation", Data.text(names.get(to), "name", r.zh()));
                } else {
                    o.put("arrivalTime", hhmm(arr));
                    o.put("travelTime", hhmm(arr - dep));
                }
                out.add(o);
            }
        }
        out.sort((x, y) -> x.get("departureTime").compareTo(y.get("departureTime")));
        return out;
    }

    static String hhmm(int m) {
        return String.format("%02d:%02d", m / 60, m % 60);
    }
}

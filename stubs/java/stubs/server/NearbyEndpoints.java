/*
 * Part of the stand-in for the app's web API server: what is near a position (bus stops with their
 * routes, bike stations, trains, MRT, intercity bus stations, accessibility points, nearby info),
 * the city's current activities, MRT and intercity bus station arrival boards, place search and
 * travel plans, computed from stubs/resources/stubserver/nearby.json, the bus and intercity data,
 * the request's position and the clock.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * In this stub, every answer comes from fixed data files, the request's position and the clock.
 * Stops, stations and points are kept when their great-circle distance is within the radius, which
 * is 1000 m when the request gives none. Changing figures are computed from s.nowMinutes(): free
 * bikes, MRT waits, next intercity departures and plan times.
 */
final class NearbyEndpoints {
    private NearbyEndpoints() {
    }

    static void register(StubServer s) {
        JsonObject n = Data.load("nearby.json").getAsJsonObject();
        JsonObject t = Data.load("traffic.json").getAsJsonObject();
        Data d = s.data;

        // Each direction of each route through a stop within the radius; each side of a stop has
        // its own stop id (backStopID for the return direction, which searchBusDynamics reads) and
        // stop_location_id.
        s.on("/TPTS_API/bus/searchStopByGPS", r -> {
            double[] at = at(r);
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement e : d.stops) {
                JsonObject stop = e.getAsJsonObject();
                double dist = meters(at, stop.get("lat").getAsDouble(), stop.get("lon").getAsDouble());
                if (dist > radius(r, "radius")) continue;
                for (JsonElement re : d.routes) {
                    JsonObject route = re.getAsJsonObject();
                    for (String dir : List.of("0", "1")) {
                        if (!Data.strings(route.getAsJsonObject("stops").getAsJsonArray(dir)).contains(stop.get("stopID").getAsString())) continue;
                        String id = stop.get(dir.equals("0") ? "stopID" : "backStopID").getAsString();
                        Map<String, String> o = new LinkedHashMap<>();
                        o.put("routeID", route.get("routeID").getAsString());
                        o.put("routeName", Data.text(route, "routeName", r.zh()));
                        o.put("city", route.get("city").getAsString());
                        o.put("status", dir);
                        o.put("departure", Data.text(route, "departure", r.zh()));
                        o.put("destination", Data.text(route, "destination", r.zh()));
                        o.put("stopID", id);
                        o.put("stopName", Data.text(stop, "name", r.zh()));
                        o.put("stop_location_id", id + dir);
                        o.put("lat", stop.get("lat").getAsString());
                        o.put("lng", stop.get("lon").getAsString());
                        o.put("distance", String.valueOf(Math.round(dist)));
                        out.add(o);
                    }
                }
            }
            return Map.of("result", out);
        });
        s.on("/TPTS_API/bike2/listByLBS", r -> {
            double[] at = at(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : n.getAsJsonArray("bikes")) {
                JsonObject b = e.getAsJsonObject();
                double dist = meters(at, b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
                if (dist <= radius(r, "distance")) out.add(bike(s, b, out.size(), dist, r.zh()));
            }
            // Distances are strings of whole metres, so they are parsed to sort numerically;
            // sorting the strings would put "1200" before "300".
            out.sort(Comparator.comparingLong(o -> Long.parseLong((String) o.get("distance"))));
            return Map.of("stations", out, "updateTime", TrafficEndpoints.hhmm(s.nowMinutes()));
        });
        // The stations whose name (either language; 臺 and 台 alike) holds stationName; the distance from
        // lat/lng when they are given, else 0.
        s.on("/TPTS_API/bike2/listByKeyword", r -> {
            String key = r.p("stationName", "").replace('臺', '台').toLowerCase(Locale.ROOT);
            boolean here = !r.p("lat", "").isEmpty() && !r.p("lng", "").isEmpty();
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : n.getAsJsonArray("bikes")) {
                JsonObject b = e.getAsJsonObject();
                String names = (b.get("name").getAsString() + "\n" + b.get("nameEn").getAsString()).replace('臺', '台').toLowerCase(Locale.ROOT);
                if (key.isEmpty() || !names.contains(key)) continue;
                out.add(bike(s, b, out.size(), here ? meters(at(r), b.get("lat").getAsDouble(), b.get("lng").getAsDouble()) : 0, r.zh()));
            }
            return Map.of("stations", out);
        });
        // type 1: train stations (their type 1 TRA, 2 HSR), 3: MRT stations, 4: intercity bus stations.
        s.on("/TPTS_API/MapLBS/TrafficPosition", r -> {
            double[] at = at(r);
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonObject p : positions(n, t, r.p("type", ""), r.zh())) {
                double dist = meters(at, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
                if (dist > radius(r, "radius")) continue;
                // Train stations' distances in kilometres, as the app labels them; the others' in metres.
                String distance = "1".equals(r.p("type", "")) ? String.format(Locale.ROOT, "%.2f", dist / 1000) : String.valueOf(Math.round(dist));
                out.add(Map.of("lat", p.get("lat").getAsString(), "lng", p.get("lng").getAsString(),
                        "stationCode", p.get("code").getAsString(), "stationName", p.get("name").getAsString(),
                        "type", p.get("type").getAsString(), "distance", distance));
            }
            // Type 1 distances are kilometres and the others metres, but a response holds only one
            // type, so the numeric sort still works.
            out.sort(Comparator.comparingDouble(o -> Double.parseDouble(o.get("distance"))));
            return out;
        });
        s.on("/TPTS_API/MapLBS/AccessibilityPosition", r -> {
            double[] at = at(r);
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement e : n.getAsJsonArray("accessibility")) {
                JsonObject a = e.getAsJsonObject();
                double dist = meters(at, a.get("lat").getAsDouble(), a.get("lng").getAsDouble());
                if (dist <= radius(r, "radius")) {
                    out.add(Map.of("title", Data.text(a, "title", r.zh()), "lat", a.get("lat").getAsString(),
                            "lng", a.get("lng").getAsString(), "type", a.get("type").getAsString(),
                            "distance", String.valueOf(Math.round(dist))));
                }
            }
            return out;
        });
        // The activities whose period holds today.
        s.on("/TPTS_API/StaticData/TaipeiActivity", r -> {
            String today = LocalDate.now(ZoneId.of("Asia/Taipei")).toString();
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement e : n.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (today.compareTo(a.get("from").getAsString()) < 0 || today.compareTo(a.get("to").getAsString()) > 0) continue;
                out.add(Map.of("title", Data.text(a, "title", r.zh()), "content", Data.text(a, "content", r.zh()),
                        "location", Data.text(a, "location", r.zh()), "imgUrl", a.get("imgUrl").getAsString(),
                        "timeRange", a.get("from").getAsString() + " ~ " + a.get("to").getAsString()));
            }
            return out;
        });
        // Trains every 6 minutes each way, reaching a station 2 minutes per station along the line.
        s.on("/TPTS_API/TrafficData/MRTInfo", r -> {
            JsonObject st = Data.find(n.getAsJsonArray("mrt"), "code", r.p("stationCode", ""));
            if (st == null) return Map.of("arrivalTime", List.of());
            List<JsonObject> line = new ArrayList<>();
            for (JsonElement e : n.getAsJsonArray("mrt")) {
                if (e.getAsJsonObject().get("line").equals(st.get("line"))) line.add(e.getAsJsonObject());
            }
            line.sort(Comparator.comparingInt(o -> o.get("order").getAsInt()));
            List<Map<String, String>> arr = new ArrayList<>();
            int i = line.indexOf(st);
            for (JsonObject end : List.of(line.get(line.size() - 1), line.get(0))) {
                if (end == st) continue;
                // Stations from st to this end's origin, times 2, gives the minute offset at which
                // trains pass st in the 6-minute cycle. For example, with st at index 2 going
                // toward the last station, k is 2: minute 100 gives floorMod(4 - 100, 6) = 0,
                // which is "arriving", and minute 101 gives 5. A terminal has no direction toward
                // itself and is skipped above.
                int wait = Math.floorMod(2 * (end == line.get(0) ? line.size() - 1 - i : i) - s.nowMinutes(), 6);
                arr.add(Map.of("color", st.get("color").getAsString(), "direction", Data.text(end, "name", r.zh()),
                        "time", wait == 0 ? (r.zh() ? "進站中" : "Arriving") : wait + (r.zh() ? "分" : " min")));
            }
            return Map.of("arrivalTime", arr, "lat", st.get("lat").getAsString(), "lng", st.get("lng").getAsString(),
                    "stationCode", st.get("code").getAsString(), "stationName", Data.text(st, "name", r.zh()));
        });
        // The next departure of every intercity bus route calling at the station.
        s.on("/TPTS_API/TrafficData/PTInfo", r -> {
            String code = r.p("stationCode", "");
            List<Map<String, String>> arr = new ArrayList<>();
            JsonObject stop = null;
            for (JsonElement e : t.getAsJsonArray("ptRoutes")) {
                JsonObject route = e.getAsJsonObject();
                JsonArray stops = route.getAsJsonArray("stops");
                for (int i = 0; i < stops.size(); i++) {
                    // The last stop of a route is skipped because no departure leaves from it.
                    if (!stops.get(i).getAsJsonObject().get("id").getAsString().equals(code) || i == stops.size() - 1) continue;
                    stop = stops.get(i).getAsJsonObject();
                    int next = TrafficEndpoints.nextAt(route, i, s.nowMinutes());
                    arr.add(Map.of("routeId", route.get("routeId").getAsString(), "routeName", Data.text(route, "routeName", r.zh()),
                            "direction", Data.text(stops.get(stops.size() - 1).getAsJsonObject(), "name", r.zh()),
                            "time", next < 0 ? "--" : TrafficEndpoints.hhmm(next)));
                }
            }
            if (stop == null) return Map.of("arrivalTime", arr);
            return Map.of("arrivalTime", arr, "lat", stop.get("lat").getAsString(), "lng", stop.get("lng").getAsString(),
                    "stationCode", code, "stationName", Data.text(stop, "name", r.zh()));
        });
        // Places, MRT stations and bus stops whose name holds the keyword.
        s.on("/TPTS_API/travelPlan/places", r -> {
            String k = r.p("keyword", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject p : places(n, d, r.zh())) {
                if (!k.isEmpty() && p.get("name").getAsString().contains(k)) {
                    out.add(Map.of("name", p.get("name").getAsString(), "lat", p.get("lat").getAsDouble(),
                            "lng", p.get("lng").getAsDouble(), "type", 0));
                }
            }
            return out;
        });
        s.on("/TPTS_API/travelPlan/getTravelPlan", r -> plans(s, n, r));
        // nearby_type: 0 train, 1 MRT, 2 transfer station, 3 bus stop, 4 bike.
        s.on("/TPTS_API/mapNearby/nearbyInformation", r -> {
            double[] at = at(r);
            List<Map<String, Object>> out = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>();
            if ("1".equals(r.p("trainInfo"))) all.addAll(positions(n, t, "1", r.zh()));
            if ("1".equals(r.p("MRTInfo"))) all.addAll(positions(n, t, "3", r.zh()));
            if ("1".equals(r.p("busTranInfo"))) all.addAll(positions(n, t, "4", r.zh()));
            if ("1".equals(r.p("busInfo"))) {
                for (JsonElement e : d.stops) {
                    JsonObject o = e.getAsJsonObject();
                    all.add(point(o.get("stopID").getAsString(), Data.text(o, "name", r.zh()), o.get("lat").getAsDouble(), o.get("lon").getAsDouble(), "bus"));
                }
            }
            for (JsonObject p : all) {
                double dist = meters(at, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
                if (dist > radius(r, "radius")) continue;
                String kind = p.get("type").getAsString();
                // Bus points are checked first because they carry no kind field. MRT (kind 3) maps
                // to 1, intercity (kind 4) to 2, and train stations to 0.
                int type = "bus".equals(kind) ? 3 : "3".equals(p.get("kind").getAsString()) ? 1 : "4".equals(p.get("kind").getAsString()) ? 2 : 0;
                out.add(Map.of("stationID", p.get("code").getAsString(), "stationName", p.get("name").getAsString(),
                        "lat", p.get("lat").getAsDouble(), "lng", p.get("lng").getAsDouble(), "type", type));
            }
            if ("1".equals(r.p("ubikeInfo"))) {
                int i = 0;
                for (JsonElement e : n.getAsJsonArray("bikes")) {
                    JsonObject b = e.getAsJsonObject();
                    double dist = meters(at, b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
                    if (dist > radius(r, "radius")) continue;
                    Map<String, Object> bk = bike(s, b, i++, dist, r.zh());
                    out.add(Map.of("stationID", bk.get("stationID"), "stationName", bk.get("stationName"), "lat", bk.get("lat"),
                            "lng", bk.get("lng"), "type", 4, "info", Map.of("availBike", bk.get("availBike"),
                                    "capacity", bk.get("capacity"), "status", bk.get("status"), "statusDesc", "")));
                }
            }
            return out;
        });
    }

    static double[] at(StubServer.Req r) {
        return new double[]{Double.parseDouble(r.p("lat", r.p("startLat", "0"))), Double.parseDouble(r.p("lng", r.p("startLng", "0")))};
    }

    static double radius(StubServer.Req r, String name) {
        return Double.parseDouble(r.p(name, "1000"));
    }

    /** Great-circle distance in metres. */
    static double meters(double[] a, double lat, double lng) {
        double p1 = Math.toRadians(a[0]), p2 = Math.toRadians(lat);
        double dp = p2 - p1, dl = Math.toRadians(lng - a[1]);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static JsonObject point(String code, String name, double lat, double lng, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("name", name);
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        o.addProperty("type", type);
        return o;
    }

    /** Stations of a TrafficPosition type, each with code, name, lat, lng, type and kind (the asked type). */
    static List<JsonObject> positions(JsonObject n, JsonObject t, String type, boolean zh) {
        List<JsonObject> out = new ArrayList<>();
        if ("1".equals(type)) {
            JsonObject places = n.getAsJsonObject("trainPlaces");
            for (String kind : List.of("1", "2")) {
                for (JsonElement e : TrafficEndpoints.stations(t, kind)) {
                    JsonObject st = e.getAsJsonObject();
                    JsonArray ll = places.getAsJsonArray(st.get("code").getAsString());
                    if (ll != null) out.add(point(st.get("code").getAsString(), Data.text(st, "name", zh), ll.get(0).getAsDouble(), ll.get(1).getAsDouble(), kind));
                }
            }
        } else if ("3".equals(type)) {
            for (JsonElement e : n.getAsJsonArray("mrt")) {
                JsonObject st = e.getAsJsonObject();
                out.add(point(st.get("code").getAsString(), Data.text(st, "name", zh), st.get("lat").getAsDouble(), st.get("lng").getAsDouble(), "3"));
            }
        } else if ("4".equals(type)) {
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            for (JsonElement e : t.getAsJsonArray("ptRoutes")) {
                for (JsonElement se : e.getAsJsonObject().getAsJsonArray("stops")) {
                    JsonObject st = se.getAsJsonObject();
                    seen.putIfAbsent(st.get("id").getAsString(), point(st.get("id").getAsString(), Data.text(st, "name", zh),
                            st.get("lat").getAsDouble(), st.get("lng").getAsDouble(), "4"));
                }
            }
            out.addAll(seen.values());
        }
        for (JsonObject o : out) o.addProperty("kind", type);
        return out;
    }

    /** A bike station; its free bikes change with the clock, status 1 normal, 2 no bike, 3 no dock. */
    static Map<String, Object> bike(StubServer s, JsonObject b, int i, double dist, boolean zh) {
        int cap = b.get("capacity").getAsInt();
        // The factor ((minute / 10 + 3 * i) % 11) runs from 0 to 10, so free bikes range from none
        // to the full capacity and change every 10 minutes. i is the station's place in this
        // response, so the same station can differ between endpoints. For example, capacity 20,
        // minute 125 and i 1 give (12 + 3) % 11 = 4, so 20 * 4 / 10 = 8 bikes.
        int avail = cap * ((s.nowMinutes() / 10 + 3 * i) % 11) / 10;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("stationID", b.get("id").getAsString());
        o.put("stationName", Data.text(b, "name", zh));
        o.put("address", b.get("address").getAsString());
        o.put("availBike", String.valueOf(avail));
        o.put("capacity", String.valueOf(cap));
        o.put("status", avail == 0 ? "2" : avail == cap ? "3" : "1");
        o.put("distance", String.valueOf(Math.round(dist)));
        o.put("lat", b.get("lat").getAsDouble());
        o.put("lng", b.get("lng").getAsDouble());
        return o;
    }

    static List<JsonObject> places(JsonObject n, Data d, boolean zh) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : n.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            out.add(point("", Data.text(p, "name", zh), p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), "0"));
        }
        for (JsonElement e : n.getAsJsonArray("mrt")) {
            JsonObject p = e.getAsJsonObject();
            out.add(point("", Data.text(p, "name", zh), p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), "0"));
        }
        for (JsonElement e : d.stops) {
            JsonObject p = e.getAsJsonObject();
            out.add(point("", Data.text(p, "name", zh), p.get("lat").getAsDouble(), p.get("lon").getAsDouble(), "0"));
        }
        return out;
    }

    /**
     * Two plans from the clock: by MRT between the stations nearest each end (when they differ),
     * with a walk to and from them, then walking all the way (80 m a minute, 1.3 times the
     * straight line).
     */
    static Object plans(StubServer s, JsonObject n, StubServer.Req r) {
        double[] from = at(r);
        double[] to = {Double.parseDouble(r.p("endLat", "0")), Double.parseDouble(r.p("endLng", "0"))};
        boolean zh = r.zh();
        String start = zh ? "起點" : "Start", end = zh ? "終點" : "Destination";
        List<Object> out = new ArrayList<>();
        JsonObject a = nearest(n.getAsJsonArray("mrt"), from), b = nearest(n.getAsJsonArray("mrt"), to);
        // Both stations come from the same array, so != is an object comparison; the MRT plan is
        // offered only when the two ends are nearest to different stations on one line.
        if (a != b && a.get("line").equals(b.get("line"))) {
            List<Map<String, Object>> legs = new ArrayList<>();
            int now = s.nowMinutes();
            now = leg(legs, 5, zh ? "步行" : "Walk", "", start, Data.text(a, "name", zh), from, ll(a), now, 0);
            // For example, orders 3 and 7 give 4 stops: the ride takes 2 * 4 + 1 = 9 minutes and
            // costs 20 + 5 * 4 = 40.
            int stops = Math.abs(a.get("order").getAsInt() - b.get("order").getAsInt());
            now = leg(legs, 2, zh ? "捷運" : "MRT", Data.text(a, "line", zh), Data.text(a, "name", zh), Data.text(b, "name", zh), ll(a), ll(b), now, 2 * stops + 1);
            leg(legs, 5, zh ? "步行" : "Walk", "", Data.text(b, "name", zh), end, ll(b), to, now, 0);
            out.add(plan(s, legs, 20 + 5 * stops));
        }
        List<Map<String, Object>> walk = new ArrayList<>();
        leg(walk, 5, zh ? "步行" : "Walk", "", start, end, from, to, s.nowMinutes(), 0);
        out.add(plan(s, walk, 0));
        return out;
    }

    static double[] ll(JsonObject o) {
        return new double[]{o.get("lat").getAsDouble(), o.get("lng").getAsDouble()};
    }

    static JsonObject nearest(JsonArray a, double[] p) {
        JsonObject best = null;
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (best == null || meters(p, o.get("lat").getAsDouble(), o.get("lng").getAsDouble()) < meters(p, best.get("lat").getAsDouble(), best.get("lng").getAsDouble())) best = o;
        }
        return best;
    }

    /** Adds a leg starting at minute now; a walk (minutes 0) takes its length at 80 m a minute. Returns its end. */
    static int leg(List<Map<String, Object>> legs, int type, String summary, String shortName, String startName, String endName,
                   double[] a, double[] b, int now, int minutes) {
        // A walk is counted as 1.3 times the straight line. For example, 1000 m straight becomes
        // 1300 m, which takes 1300 / 80 = 16 minutes, and a walk takes at least 1 minute.
        int dist = (int) Math.round(meters(a, b[0], b[1]) * (type == 5 ? 1.3 : 1));
        int dur = type == 5 ? Math.max(1, dist / 80) : minutes;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("type", type);
        o.put("summary", summary);
        o.put("shortName", shortName);
        o.put("startName", startName);
        o.put("endName", endName);
        o.put("distance", dist);
        o.put("duration", dur);
        // The modulo wraps times past midnight, so minute 1445 is shown as 00:05.
        o.put("stepDepartureTime", TrafficEndpoints.hhmm(now % (24 * 60)));
        o.put("stepArrivalTime", TrafficEndpoints.hhmm((now + dur) % (24 * 60)));
        o.put("polyline", List.of(Map.of("lat", a[0], "lng", a[1]), Map.of("lat", b[0], "lng", b[1])));
        legs.add(o);
        return now + dur;
    }

    static Map<String, Object> plan(StubServer s, List<Map<String, Object>> legs, int cost) {
        int dur = 0, dist = 0;
        for (Map<String, Object> l : legs) {
            dur += (Integer) l.get("duration");
            dist += (Integer) l.get("distance");
        }
        String day = LocalDate.now(ZoneId.of("Asia/Taipei")).toString();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("totalDuration", dur);
        o.put("totalDistance", dist);
        o.put("departureTime", day + " " + TrafficEndpoints.hhmm(s.nowMinutes()) + ":00");
        o.put("arrivalTime", day + " " + TrafficEndpoints.hhmm((s.nowMinutes() + dur) % (24 * 60)) + ":00");
        o.put("totalCost", cost);
        o.put("paths", legs);
        return o;
    }
}

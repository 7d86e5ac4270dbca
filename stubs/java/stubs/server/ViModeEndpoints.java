/*
 * Part of the stand-in for the app's web API server: the rest of the visually impaired mode's
 * endpoints (audible-signal data, get-off reminders by car number, estimates at route/stop pairs,
 * stop-to-stop planning by stop name, routes near a position, a route's stops, the survey and the
 * signal log), each computed from the request and the data set.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

final class ViModeEndpoints {
    private ViModeEndpoints() {
    }

    /** Each server's get-off reminders by auth code. */
    private static final Map<Data, Map<String, JsonArray>> GET_OFFS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Ends the get-off reminders of the auth code (onTheBus); true if there were any. */
    static boolean endGetOffs(StubServer s, String authCode) {
        return GET_OFFS.get(s.data).remove(authCode) != null;
    }

    static void register(StubServer s) {
        Data d = s.data;
        Map<String, JsonArray> getOffs = new ConcurrentHashMap<>();
        GET_OFFS.put(d, getOffs);
        // Audible-signal data: the check gives the data set's update time, the download the whole set.
        JsonObject signs = Data.load("vi_audible_signs.json").getAsJsonObject();
        s.on("/TPTS_API/bus/v2/audibleSignDBCheck", r -> Map.of("updateTime", signs.get("updateTime").getAsString()));
        s.on("/TPTS_API/bus/v2/audibleSignDB", r -> signs);
        // Get-off reminders by car number: the stops left are those from the car's stop to the end stop.
        s.on("/TPTS_API/bus/v2/getOffReservationBus", r -> {
            JsonObject route = d.route(r.p("routeID", ""));
            String start = r.p("startStopID", "");
            String end = r.p("endStopID", "");
            if (r.p("authCode", "").isEmpty() || route == null || VIEndpoints.direction(route, start, end) == null
                    || !carOf(route, r.p("carNumber", ""))) return VIEndpoints.status(false);
            JsonObject o = new JsonObject();
            for (String k : List.of("routeID", "carNumber", "startStopID", "endStopID")) o.addProperty(k, r.p(k, ""));
            getOffs.computeIfAbsent(r.p("authCode"), k -> new JsonArray()).add(o);
            return VIEndpoints.status(true);
        });
        s.on("/TPTS_API/bus/v2/searchGetOffReservationBus", r -> {
            JsonArray out = new JsonArray();
            int id = 1;
            for (JsonElement e : getOffs.getOrDefault(r.p("authCode", ""), new JsonArray())) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                JsonObject route = d.route(o.get("routeID").getAsString());
                String dir = VIEndpoints.direction(route, o.get("startStopID").getAsString(), o.get("endStopID").getAsString());
                List<String> stops = BusEndpoints.stopsOf(route, dir);
                int end = stops.indexOf(o.get("endStopID").getAsString());
                int at = carStop(route, dir, o.get("carNumber").getAsString(), s.nowMinutes());
                o.addProperty("id", String.valueOf(id++));
                o.addProperty("routeName", Data.text(route, "routeName", r.zh()));
                o.addProperty("endStopName", Data.text(d.stop(stops.get(end)), "name", r.zh()));
                // -1: the car is not on the route now; 0: it is at the end stop.
                o.addProperty("estimateStation", String.valueOf(at < 0 || at > end ? -1 : end - at));
                out.add(o);
            }
            JsonObject res = new JsonObject();
            res.addProperty("status", "true");
            res.add("dynamicInfo", out);
            return res;
        });
        // Estimates at the given route/stop pairs (JSON {conditions:[{routeID, stopID}]}).
        s.on("/TPTS_API/bus/searchBusDynamics", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json == null ? new JsonArray() : r.json.getAsJsonArray("conditions")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject route = d.route(c.get("routeID").getAsString());
                String stop = c.get("stopID").getAsString();
                if (route == null) continue;
                for (String dir : List.of("0", "1")) {
                    int i = BusEndpoints.stopsOf(route, dir).indexOf(stop);
                    if (i < 0) continue;
                    JsonObject o = BusEndpoints.estimate(route, i, s.nowMinutes(), r.zh());
                    o.addProperty("routeID", route.get("routeID").getAsString());
                    o.addProperty("stopID", stop);
                    out.add(o);
                    break;
                }
            }
            return BusEndpoints.result("dynamicInfo", out);
        });
        // Stop-to-stop planning by stop names.
        s.on("/TPTS_API/bus/startStopByKey", r -> names(d, r, null));
        s.on("/TPTS_API/bus/endStopByKey", r -> names(d, r, r.p("startStop", "")));
        s.on("/TPTS_API/bus/getSESearchRouteResult", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : d.routes) {
                JsonObject route = e.getAsJsonObject();
                for (String dir : List.of("0", "1")) {
                    String start = null;
                    for (String id : BusEndpoints.stopsOf(route, dir)) {
                        String name = Data.text(d.stop(id), "name", r.zh());
                        if (name.equals(r.p("startStop"))) start = id;
                        if (start != null && name.equals(r.p("endStop"))) {
                            JsonObject o = new JsonObject();
                            o.add("routeId", route.get("routeID"));
                            o.addProperty("routeName", Data.text(route, "routeName", r.zh()));
                            o.addProperty("startStopId", start);
                            o.addProperty("startStopName", r.p("startStop"));
                            o.addProperty("endStopId", id);
                            o.addProperty("endStopName", name);
                            out.add(o);
                        }
                    }
                }
            }
            return Map.of("status", String.valueOf(out.size() > 0), "stops", out);
        });
        // Routes at the stops within "distance" metres of lat/lng.
        s.on("/TPTS_API/bus/route/station/routesByGPS", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : d.stops) {
                JsonObject stop = e.getAsJsonObject();
                if (metres(stop, r.p("lat", "0"), r.p("lng", "0")) > Double.parseDouble(r.p("distance", "300"))) continue;
                for (JsonElement re : d.routes) {
                    JsonObject route = re.getAsJsonObject();
                    String id = stop.get("stopID").getAsString();
                    if (!BusEndpoints.stopsOf(route, "0").contains(id) && !BusEndpoints.stopsOf(route, "1").contains(id)) continue;
                    JsonObject o = new JsonObject();
                    o.add("routeID", route.get("routeID"));
                    o.addProperty("routeName", Data.text(route, "routeName", r.zh()));
                    o.addProperty("stopID", id);
                    o.addProperty("stopName", Data.text(stop, "name", r.zh()));
                    out.add(o);
                }
            }
            return BusEndpoints.result("result", out);
        });
        // The stops of a route, both directions, status being the direction.
        s.on("/TPTS_API/bus/route/map/info", r -> {
            JsonObject route = d.route(r.p("routeId", ""));
            JsonArray out = new JsonArray();
            for (String dir : List.of("0", "1")) {
                for (String id : route == null ? List.<String>of() : BusEndpoints.stopsOf(route, dir)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("stopID", id);
                    o.addProperty("name", Data.text(d.stop(id), "name", r.zh()));
                    o.addProperty("status", dir);
                    out.add(o);
                }
            }
            return BusEndpoints.result("result", out);
        });
        s.on("/TPTS_API/vim/satisfactionSurvey", r -> {
            int stars = Integer.parseInt(r.p("starCount", "0"));
            return VIEndpoints.status(!r.p("authCode", "").isEmpty() && stars >= 1 && stars <= 5);
        });
        s.on("/TPTS_API/vim/actionLogForSignTrigger", r -> VIEndpoints.status(!r.p("authCode", "").isEmpty()));
    }

    /** Stop names holding the keyword; after start given, only those some route reaches from start. */
    static Map<String, Object> names(Data d, StubServer.Req r, String start) {
        Set<String> out = new LinkedHashSet<>();
        String key = r.p("keyword", "");
        for (JsonElement e : d.routes) {
            for (String dir : List.of("0", "1")) {
                boolean after = start == null;
                for (String id : BusEndpoints.stopsOf(e.getAsJsonObject(), dir)) {
                    String name = Data.text(d.stop(id), "name", r.zh());
                    if (after && name.contains(key) && !name.equals(start)) out.add(name);
                    if (name.equals(start)) after = true;
                }
            }
        }
        return Map.of("status", "true", "stops", out);
    }

    static boolean carOf(JsonObject route, String carNumber) {
        for (JsonElement b : route.getAsJsonArray("buses")) {
            if (b.getAsJsonObject().get("carNumber").getAsString().equals(carNumber)) return true;
        }
        return false;
    }

    /** The index of the stop the car is at in that direction now, or -1. */
    static int carStop(JsonObject route, String dir, String carNumber, int now) {
        List<List<JsonObject>> cars = BusEndpoints.cars(route, dir, now);
        for (int i = 0; i < cars.size(); i++) {
            for (JsonObject c : cars.get(i)) {
                if (c.get("carNumber").getAsString().equals(carNumber)) return i;
            }
        }
        return -1;
    }

    /** Metres from the stop to lat/lng (equirectangular; fine at city scale). */
    static double metres(JsonObject stop, String lat, String lng) {
        double la = Math.toRadians(Double.parseDouble(lat)), lo = Math.toRadians(Double.parseDouble(lng));
        double sla = Math.toRadians(stop.get("lat").getAsDouble()), slo = Math.toRadians(stop.get("lon").getAsDouble());
        double x = (lo - slo) * Math.cos((la + sla) / 2), y = la - sla;
        return Math.sqrt(x * x + y * y) * 6371000;
    }
}

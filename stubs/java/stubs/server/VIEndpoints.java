/*
 * Part of the stand-in for the app's web API server: the bus reservations of the visually
 * impaired mode (reserve a ride from a start stop to an end stop, look it up with its estimate,
 * cancel it), keyed by the auth code.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class VIEndpoints {
    private VIEndpoints() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        Map<String, JsonArray> reservations = new ConcurrentHashMap<>();
        s.on("/TPTS_API/bus/reservationBus", r -> {
            String code = r.p("authCode", "");
            if (code.isEmpty() || r.json == null || !r.json.has("datas")) return status(false);
            JsonArray ok = new JsonArray();
            for (JsonElement e : r.json.getAsJsonArray("datas")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject route = d.route(o.get("routeID").getAsString());
                if (route == null || direction(route, o.get("startStopID").getAsString(), o.get("endStopID").getAsString()) == null) {
                    return status(false);
                }
                ok.add(o.deepCopy());
            }
            reservations.put(code, ok);
            return status(true);
        });
        s.on("/TPTS_API/bus/searchReservationBus_new", r -> {
            JsonArray saved = reservations.get(r.p("authCode", ""));
            JsonObject res = new JsonObject();
            if (saved == null || saved.size() == 0) return res;
            JsonArray out = new JsonArray();
            for (JsonElement e : saved) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                JsonObject route = d.route(o.get("routeID").getAsString());
                String start = o.get("startStopID").getAsString();
                String dir = direction(route, start, o.get("endStopID").getAsString());
                JsonObject est = BusEndpoints.estimate(route, BusEndpoints.stopsOf(route, dir).indexOf(start), s.nowMinutes(), r.zh());
                est.entrySet().forEach(x -> o.add(x.getKey(), x.getValue()));
                o.addProperty("routeName", Data.text(route, "routeName", r.zh()));
                o.addProperty("status", dir);
                o.addProperty("startStopName", Data.text(d.stop(start), "name", r.zh()));
                o.addProperty("endStopName", Data.text(d.stop(o.get("endStopID").getAsString()), "name", r.zh()));
                out.add(o);
            }
            res.add("dynamicInfo", out);
            return res;
        });
        s.on("/TPTS_API/bus/cancelReservationBus", r -> status(reservations.remove(r.p("authCode", "")) != null));
        // On the bus: the boarding reservation and the get-off reminders of the auth code are done.
        s.on("/TPTS_API/bus/onTheBus", r -> status(reservations.remove(r.p("authCode", "")) != null
                | ViModeEndpoints.endGetOffs(s, r.p("authCode", ""))));
    }

    /** The direction in which the route passes start before end, or null. */
    static String direction(JsonObject route, String start, String end) {
        for (String dir : List.of("0", "1")) {
            List<String> stops = BusEndpoints.stopsOf(route, dir);
            if (stops.contains(start) && stops.indexOf(start) < stops.indexOf(end)) return dir;
        }
        return null;
    }

    static Map<String, String> status(boolean ok) {
        return Map.of("status", String.valueOf(ok));
    }
}

/*
 * Part of the stand-in for the app's web API server: bus routes with arrival estimates for both
 * directions, routes at a stop, route information, and get-on / get-off reminders. Buses leave
 * each terminal every "headway" minutes between "first" and "last" and take SPACING minutes
 * between stops; estimates and car positions follow from that and the server's clock. A stop in
 * a route's "skips" is passed by, and its estimate says so.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers handlers on a StubServer that read routes, stops and reminders from its Data and
 * answer in the JSON shapes the app reads. estimate() takes the earliest departure that can still
 * reach stop i at SPACING minutes per stop. With first 06:00, headway 10 and i 3, at 06:13 the
 * 06:10 bus arrives at 06:16, giving "3 mins" with type 1; one minute or less gives type 5, before
 * the first departure type 3, and after the last type 4. cars() places each departed bus still on
 * the route at stop (now - dep) / SPACING. Reminders are listed per uid, with ids from one counter
 * shared by all uids.
 */
final class BusEndpoints {
    static final int SPACING = 2;
    private static final AtomicInteger TEMPLATE_IDS = new AtomicInteger(1);

    private BusEndpoints() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.on("/TPTS_API/bus/v3/dynamicInfo", r -> {
            JsonObject route = d.route(r.p("routeId", ""));
            if (route == null) return new JsonArray();
            JsonArray info = new JsonArray();
            for (String dir : List.of("0", "1")) {
                List<String> stops = stopsOf(route, dir);
                List<List<JsonObject>> cars = cars(route, dir, s.nowMinutes());
                for (int i = 0; i < stops.size(); i++) {
                    JsonObject stop = d.stop(stops.get(i));
                    JsonObject o = estimate(route, dir, i, s.nowMinutes(), r.zh());
                    o.addProperty("status", dir);
                    o.addProperty("stopID", stops.get(i));
                    o.addProperty("stopName", Data.text(stop, "name", r.zh()));
                    for (String k : List.of("ubikeTag", "metroTag", "lightTag", "lat", "lon")) o.add(k, stop.get(k));
                    o.add("carInfo", StubServer.GSON.toJsonTree(cars.get(i)));
                    info.add(o);
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("routeID", route.get("routeID").getAsString());
            res.add("dynamicInfo", info);
            JsonArray out = new JsonArray();
            out.add(res);
            return out;
        });
        s.on("/TPTS_API/bus/route/station/otherRoute", r -> {
            String stopId = r.p("stopId", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : d.routes) {
                JsonObject route = e.getAsJsonObject();
                for (String dir : List.of("0", "1")) {
                    int i = stopsOf(route, dir).indexOf(stopId);
                    if (i < 0) continue;
                    JsonObject o = estimate(route, dir, i, s.nowMinutes(), r.zh());
                    o.add("routeID", route.get("routeID"));
                    o.addProperty("routeName", Data.text(route, "routeName", r.zh()));
                    o.add("city", route.get("city"));
                    o.addProperty("status", dir);
                    o.addProperty("stopID", stopId);
                    o.addProperty("departure", Data.text(route, "departure", r.zh()));
                    o.addProperty("destination", Data.text(route, "destination", r.zh()));
                    out.add(o);
                }
            }
            return result("result", out);
        });
        s.on("/TPTS_API/bus/v3/routeInformation", r -> {
            JsonObject route = d.route(r.p("routeId", ""));
            if (route == null) return Map.of();
            boolean zh = r.zh();
            String dep = Data.text(route, "departure", zh);
            String dest = Data.text(route, "destination", zh);
            String first = route.get("first").getAsString();
            String last = route.get("last").getAsString();
            String hw = route.get("headway").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("stationName", dep + " - " + dest);
            o.addProperty("route_info", Data.text(route, "routeName", zh));
            o.addProperty("buffer", "");
            o.addProperty("unit", Data.text(route, "unit", zh));
            o.add("firstEndTime", StubServer.GSON.toJsonTree(List.of(dep + " " + first + "-" + last, dest + " " + first + "-" + last)));
            o.add("spacing", StubServer.GSON.toJsonTree(List.of(hw + "-" + hw)));
            o.add("tel", route.get("tel"));
            o.addProperty("payment", Data.text(route, "payment", zh));
            return o;
        });
        s.on("/TPTS_API/bus/route/stop/setNotification", r -> saveReminder(d, r, null));
        s.on("/TPTS_API/bus/route/stop/editNotification", r -> saveReminder(d, r, r.p("templateID", "")));
        s.on("/TPTS_API/bus/route/stop/getAllNotification", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : d.reminders.getOrDefault(r.p("uid", ""), List.of())) {
                JsonObject o = n.deepCopy();
                o.addProperty("routeName", Data.text(d.route(n.get("routeID").getAsString()), "routeName", r.zh()));
                o.addProperty("stopName", Data.text(d.stop(n.get("stopID").getAsString()), "name", r.zh()));
                out.add(o);
            }
            return result("results", out);
        });
        s.on("/TPTS_API/bus/route/stop/delNotification", r -> {
            List<JsonObject> list = d.reminders.get(r.p("uid", ""));
            if (list == null || r.json == null || !r.json.has("datas")) return answer(false, "no such reminder");
            int before = list.size();
            for (JsonElement e : r.json.getAsJsonArray("datas")) {
                String id = e.getAsJsonObject().get("templateID").getAsString();
                list.removeIf(n -> n.get("templateID").getAsString().equals(id));
            }
            return answer(list.size() < before, "deleted");
        });
        s.on("/TPTS_API/bus/route/createGetOffNotify", r -> {
            JsonObject route = d.route(r.p("routeId", ""));
            if (route == null || r.p("uid", "").isEmpty()) return answer(false, "unknown route or uid");
            boolean plate = false;
            for (JsonElement b : route.getAsJsonArray("buses")) {
                plate |= b.getAsJsonObject().get("carNumber").getAsString().equals(r.p("carNumber"));
            }
            boolean stop = stopsOf(route, r.p("status", "0")).contains(r.p("stopID"));
            return answer(plate && stop, plate && stop ? "ok" : "unknown car or stop");
        });
        // Favourites: estimates at the posted route/stop pairs (JSON {conditions:[{routeID, stopID}]}).
        s.on("/TPTS_API/bus/v2/searchBusDynamics", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json == null ? new JsonArray() : r.json.getAsJsonArray("conditions")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject route = d.route(c.get("routeID").getAsString());
                String stop = c.get("stopID").getAsString();
                // A stop's return side (its backStopID, from searchStopByGPS) has the return direction only.
                JsonObject side = d.stop(stop);
                boolean back = side != null && !stop.equals(side.get("stopID").getAsString());
                for (String dir : route == null ? List.<String>of() : back ? List.of("1") : List.of("0", "1")) {
                    int i = stopsOf(route, dir).indexOf(side == null ? stop : side.get("stopID").getAsString());
                    if (i < 0) continue;
                    JsonObject o = estimate(route, dir, i, s.nowMinutes(), r.zh());
                    o.add("routeID", route.get("routeID"));
                    o.addProperty("routeName", Data.text(route, "routeName", r.zh()));
                    o.addProperty("stopID", stop);
                    o.addProperty("stopName", Data.text(d.stop(stop), "name", r.zh()));
                    o.addProperty("direction", Data.text(route, dir.equals("0") ? "destination" : "departure", r.zh()));
                    out.add(o);
                    break;
                }
            }
            return result("dynamicInfo", out);
        });
        // The stops of a route with their places, both directions, status being the direction.
        s.on("/TPTS_API/bus/route/map/info_new", r -> {
            JsonObject route = d.route(r.p("routeId", ""));
            JsonArray out = new JsonArray();
            for (String dir : route == null ? List.<String>of() : List.of("0", "1")) {
                for (String id : stopsOf(route, dir)) {
                    JsonObject stop = d.stop(id);
                    JsonObject o = new JsonObject();
                    o.addProperty("status", dir);
                    o.addProperty("stopID", id);
                    o.addProperty("stopName", Data.text(stop, "name", r.zh()));
                    o.add("lat", stop.get("lat"));
                    o.add("lon", stop.get("lon"));
                    out.add(o);
                }
            }
            return out;
        });
        // The route picture page: the route's stops in order, both directions.
        s.on("/TPTS_API/bus/ManualRouteMap", r -> {
            JsonObject route = d.route(r.p("routeID", ""));
            if (route == null) return null;
            StringBuilder html = new StringBuilder();
            for (String dir : List.of("0", "1")) {
                html.append("<p>");
                html.append(String.join(" &rarr; ", stopsOf(route, dir).stream()
                        .map(id -> d.stop(id).get("name").getAsString()).toList())).append("</p>");
            }
            return StubServer.Raw.page(route.get("routeName").getAsString(), html.toString());
        });
    }

    static List<String> stopsOf(JsonObject route, String dir) {
        JsonArray a = route.getAsJsonObject("stops").getAsJsonArray(dir);
        return a == null ? List.of() : Data.strings(a);
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** As below, but a stop in the route's "skips" (its buses pass it by) answers type "2". */
    static JsonObject estimate(JsonObject route, String dir, int i, int now, boolean zh) {
        JsonArray skips = route.getAsJsonArray("skips");
        if (skips == null || !Data.strings(skips).contains(stopsOf(route, dir).get(i))) return estimate(route, i, now, zh);
        JsonObject o = new JsonObject();
        o.addProperty("estimatetime", zh ? "交管不停靠" : "Not stopping");
        o.addProperty("estimatetimeType", "2");
        return o;
    }

    /** estimatetime and estimatetimeType for the next bus at stop index i. */
    static JsonObject estimate(JsonObject route, int i, int now, boolean zh) {
        int first = minutes(route.get("first").getAsString());
        int last = minutes(route.get("last").getAsString());
        int h = route.get("headway").getAsInt();
        int off = SPACING * i;
        int dep = first + Math.max(0, Math.floorDiv(now - off - first + h - 1, h)) * h;
        String text;
        String type;
        if (now < first) {
            text = zh ? "尚未發車" : "Not departed";
            type = "3";
        } else if (dep > last) {
            text = zh ? "末班車已過" : "Last bus passed";
            type = "4";
        } else if (dep + off - now <= 1) {
            text = zh ? "即將到站" : "Arriving";
            type = "5";
        } else {
            text = (dep + off - now) + (zh ? "分" : " mins");
            type = "1";
        }
        JsonObject o = new JsonObject();
        o.addProperty("estimatetime", text);
        o.addProperty("estimatetimeType", type);
        return o;
    }

    /** The cars now on the route in that direction, by the index of the stop each is at. */
    static List<List<JsonObject>> cars(JsonObject route, String dir, int now) {
        int n = stopsOf(route, dir).size();
        List<List<JsonObject>> at = new ArrayList<>();
        for (int i = 0; i < n; i++) at.add(new ArrayList<>());
        int first = minutes(route.get("first").getAsString());
        int last = minutes(route.get("last").getAsString());
        int h = route.get("headway").getAsInt();
        JsonArray buses = route.getAsJsonArray("buses");
        for (int k = 0, dep = first; dep <= last && dep <= now; k++, dep += h) {
            int idx = (now - dep) / SPACING;
            if (idx >= n) continue;
            JsonObject car = buses.get((k + Integer.parseInt(dir)) % buses.size()).getAsJsonObject().deepCopy();
            // Fuller in the rush hours.
            int hour = now / 60;
            car.addProperty("congestionLevel", hour >= 7 && hour < 9 || hour >= 17 && hour < 19 ? "2" : "0");
            // "0": at the stop this minute; "1": left it for the next.
            car.addProperty("carStatus", (now - dep) % SPACING == 0 ? "0" : "1");
            at.get(idx).add(car);
        }
        return at;
    }

    /** Creates (templateId null) or replaces a get-on reminder from the posted fields. */
    static Object saveReminder(Data d, StubServer.Req r, String templateId) {
        String uid = r.p("uid", "");
        JsonObject route = d.route(r.p("routeID", ""));
        String stopId = r.p("stopID", "");
        if (uid.isEmpty() || route == null
                || !stopsOf(route, "0").contains(stopId) && !stopsOf(route, "1").contains(stopId)) {
            return answer(false, "unknown uid, route or stop");
        }
        List<JsonObject> list = d.reminders.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
        if (templateId != null && !list.removeIf(n -> n.get("templateID").getAsString().equals(templateId))) {
            return answer(false, "no such reminder");
        }
        JsonObject n = new JsonObject();
        n.addProperty("templateID", templateId != null ? templateId : String.valueOf(TEMPLATE_IDS.getAndIncrement()));
        n.add("routeID", route.get("routeID"));
        n.addProperty("city", r.p("city", route.get("city").getAsString()));
        n.addProperty("stopID", stopId);
        n.addProperty("lessMin", r.p("lessMin", "5"));
        n.add("period", JsonParser.parseString(r.p("period", "{}")));
        // No cycle ("null") means today only.
        String cycle = r.p("cycle", "null");
        JsonObject c = "null".equals(cycle) ? new JsonObject() : JsonParser.parseString(cycle).getAsJsonObject();
        for (String day : List.of("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")) {
            if (!c.has(day)) c.addProperty(day, "off");
        }
        c.addProperty("Tody", "null".equals(cycle) ? "on" : "off");
        n.add("cycle", c);
        list.add(n);
        return answer(true, n.get("templateID").getAsString());
    }

    static JsonObject result(String key, JsonArray a) {
        JsonObject o = new JsonObject();
        o.add(key, a);
        return o;
    }

    /** {"result":[{"status":"true"|"false","msg":...}]}, as the reminder screens read it. */
    static JsonObject answer(boolean ok, String msg) {
        JsonArray a = new JsonArray();
        a.add(StubServer.GSON.toJsonTree(Map.of("status", String.valueOf(ok), "msg", msg)));
        return result("result", a);
    }
}

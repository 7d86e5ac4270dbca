/*
 * Part of the stand-in for the app's web API server: the older URLs that the older trip guide
 * (transfer/) reads: place and bus-stop search, trip plans and route plans in their older formats,
 * landmarks by keyword, the route list and the cars on a route. Answers are computed from the
 * places, MRT stations, stops and routes of the data set, the request and the clock.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OlderTripGuideEndpoints {
    private OlderTripGuideEndpoints() {
    }

    static void register(StubServer s) {
        JsonObject n = Data.load("nearby.json").getAsJsonObject();
        Data d = s.data;
        s.on("/travelplan/GetSearchQuertOther.aspx", r -> locations(NearbyEndpoints.places(n, d, true), r.p("location", "")));
        s.on("/travelplan/GetSearchQuertStop.aspx", r -> {
            List<JsonObject> stops = new ArrayList<>();
            for (JsonElement e : d.stops) {
                JsonObject o = e.getAsJsonObject();
                stops.add(NearbyEndpoints.point("", o.get("name").getAsString(), o.get("lat").getAsDouble(), o.get("lon").getAsDouble(), "0"));
            }
            return locations(stops, r.p("location", ""));
        });
        // type sums the modes asked for: 1 bus, 2 MRT (8, train, has no data here).
        s.on("/travelplan/GetTravelPlan.aspx", r -> {
            int type = Integer.parseInt(r.p("type", "0"));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Trip t : trips(d, n, at(r, "startLat", "startLon"), at(r, "endLat", "endLon"), s.nowMinutes()))
                if (t.mode == 0 || (t.mode == 1 && (type & 1) != 0) || (t.mode == 2 && (type & 2) != 0))
                    groups.add(routeGroup(t, r.p("startName", "起點"), r.p("endName", "終點"), s.nowMinutes()));
            return Map.of("IsSuccess", true, "ErrorMsg", "", "RouteGroups", groups);
        });
        // parameterString holds the query of the route planner; points are "lat,lng" in millionths.
        s.on("/ftit/api/Period", r -> {
            String q = r.p("parameterString", "");
            List<Map<String, Object>> routes = new ArrayList<>();
            for (Trip t : trips(d, n, micro(param(q, "strStartPoint")), micro(param(q, "strEndPoint")), s.nowMinutes()))
                routes.add(route(t));
            return List.of(Map.of("routes", routes));
        });
        s.on("/ftit/api/KeyWord", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String k = r.p("parameterString", "");
            for (JsonObject p : NearbyEndpoints.places(n, d, true))
                if (!k.isEmpty() && p.get("name").getAsString().contains(k))
                    out.add(Map.of("LOCATION", p.get("name").getAsString(), "X", p.get("lng").getAsDouble(), "Y", p.get("lat").getAsDouble()));
            return out;
        });
        s.on("/ftit/api/BusInfo", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement e : d.routes) {
                JsonObject o = e.getAsJsonObject();
                out.add(Map.of("rid", o.get("routeID").getAsString(), "nameCht", o.get("routeName").getAsString(), "nameEng", o.get("routeNameEn").getAsString()));
            }
            return out;
        });
        // Cars of a route named by its UTF-8 bytes: plate, kind, index of its stop row (over both directions).
        s.on("/tpBusAPI/AddServerForRoute.aspx", r -> {
            JsonObject route = OlderBusEndpoints.route(d, r);
            List<String> rows = new ArrayList<>();
            int base = 0;
            for (String dir : route == null ? List.<String>of() : List.of("0", "1")) {
                List<List<JsonObject>> at = BusEndpoints.cars(route, dir, s.nowMinutes());
                for (int i = 0; i < at.size(); i++)
                    for (JsonObject car : at.get(i)) rows.add(car.get("carNumber").getAsString() + "," + car.get("carType").getAsString() + "," + (base + i));
                base += at.size();
            }
            return rows.isEmpty() ? "Err" : String.join("|", rows);
        });
    }

    /** Places whose name holds the text, in the search answer's form. */
    private static Map<String, Object> locations(List<JsonObject> places, String text) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject p : places)
            if (!text.isEmpty() && p.get("name").getAsString().contains(text))
                out.add(Map.of("Content", p.get("name").getAsString(), "Lat", p.get("lat").getAsDouble(), "Lon", p.get("lng").getAsDouble()));
        return Map.of("IsSuccess", !text.isEmpty(), "ErrorMsg", text.isEmpty() ? "location is empty" : "", "Locations", out);
    }

    /** A way from one point to another: mode 0 on foot, 1 by bus, 2 by MRT; stops[k] starts legs[k]. */
    static final class Trip {
        int mode;
        final List<Object[]> stops = new ArrayList<>();   // name, lat, lng
        final List<Object[]> legs = new ArrayList<>();    // mode, name, minutes, wait, metres, via points (double[])
        int cost;
    }

    /** Walking the whole way; by the bus route whose stops save most walking; by MRT along one line. */
    static List<Trip> trips(Data d, JsonObject n, double[] from, double[] to, int now) {
        List<Trip> out = new ArrayList<>();
        double direct = NearbyEndpoints.meters(from, to[0], to[1]);
        JsonObject best = null;
        String bestDir = null;
        int bi = 0, bj = 0;
        double bestWalk = direct;
        for (JsonElement e : d.routes) {
            JsonObject route = e.getAsJsonObject();
            for (String dir : List.of("0", "1")) {
                List<String> stops = BusEndpoints.stopsOf(route, dir);
                for (int i = 0; i < stops.size(); i++)
                    for (int j = i + 1; j < stops.size(); j++) {
                        double w = NearbyEndpoints.meters(from, lat(d, stops.get(i)), lng(d, stops.get(i))) + NearbyEndpoints.meters(to, lat(d, stops.get(j)), lng(d, stops.get(j)));
                        if (w < bestWalk) {
                            bestWalk = w;
                            best = route;
                            bestDir = dir;
                            bi = i;
                            bj = j;
                        }
                    }
            }
        }
        if (best != null) {
            List<String> stops = BusEndpoints.stopsOf(best, bestDir);
            Trip t = new Trip();
            t.mode = 1;
            t.cost = 15;
            double[] a = {lat(d, stops.get(bi)), lng(d, stops.get(bi))}, b = {lat(d, stops.get(bj)), lng(d, stops.get(bj))};
            walk(t, "起點", from, a);
            String wait = BusEndpoints.estimate(best, bestDir, bi, now, true).get("estimatetime").getAsString().replaceAll("\\D", "");
            List<double[]> via = new ArrayList<>();
            for (String id : stops.subList(bi, bj + 1)) via.add(new double[]{lat(d, id), lng(d, id)});
            t.stops.add(new Object[]{d.stop(stops.get(bi)).get("name").getAsString(), a[0], a[1]});
            t.legs.add(new Object[]{1, best.get("routeName").getAsString(), (bj - bi) * BusEndpoints.SPACING, wait.isEmpty() ? 0 : Integer.parseInt(wait), 0, via});
            walk(t, d.stop(stops.get(bj)).get("name").getAsString(), b, to);
            out.add(end(t, to));
        }
        JsonObject a = NearbyEndpoints.nearest(n.getAsJsonArray("mrt"), from), b = NearbyEndpoints.nearest(n.getAsJsonArray("mrt"), to);
        if (a != b && a.get("line").equals(b.get("line"))) {
            int count = Math.abs(a.get("order").getAsInt() - b.get("order").getAsInt());
            Trip t = new Trip();
            t.mode = 2;
            t.cost = 20 + 5 * count;
            walk(t, "起點", from, NearbyEndpoints.ll(a));
            t.stops.add(new Object[]{a.get("name").getAsString(), a.get("lat").getAsDouble(), a.get("lng").getAsDouble()});
            t.legs.add(new Object[]{2, a.get("line").getAsString(), 2 * count + 1, 0, 0, List.of(NearbyEndpoints.ll(a), NearbyEndpoints.ll(b))});
            walk(t, b.get("name").getAsString(), NearbyEndpoints.ll(b), to);
            out.add(end(t, to));
        }
        Trip t = new Trip();
        walk(t, "起點", from, to);
        out.add(end(t, to));
        return out;
    }

    /** A walk of 1.3 times the straight line at 80 m a minute. */
    private static void walk(Trip t, String from, double[] a, double[] b) {
        int metres = (int) Math.round(NearbyEndpoints.meters(a, b[0], b[1]) * 1.3);
        t.stops.add(new Object[]{from, a[0], a[1]});
        t.legs.add(new Object[]{0, "步行", Math.max(1, metres / 80), 0, metres, List.of(a, b)});
    }

    private static Trip end(Trip t, double[] to) {
        t.stops.add(new Object[]{"終點", to[0], to[1]});
        return t;
    }

    /** The trip in the trip plan's form: one point a leg, then the end; the time is each leg's start. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> routeGroup(Trip t, String startName, String endName, int now) {
        List<Map<String, Object>> points = new ArrayList<>();
        int minutes = 0;
        for (int k = 0; k < t.legs.size(); k++) {
            Object[] leg = t.legs.get(k);
            int mode = (Integer) leg[0];
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("Sort", k);
            p.put("StartName", k == 0 ? startName : t.stops.get(k)[0]);
            p.put("Type", String.valueOf(mode));
            p.put("Time", TrafficEndpoints.hhmm((now + minutes) % (24 * 60)));
            p.put("Detail", mode == 0 ? "步行約" + leg[2] + "分鐘" : leg[1]);
            if (mode == 1) {
                p.put("Bus", List.of(Map.of("CarNo", leg[1], "FormStation", t.stops.get(k)[0],
                        "Time", TrafficEndpoints.hhmm((now + minutes + (Integer) leg[3]) % (24 * 60)))));
            }
            List<double[]> via = (List<double[]>) leg[5];
            List<Map<String, Object>> segments = new ArrayList<>();
            for (int v = 0; v + 1 < via.size(); v++)
                segments.add(Map.of("Sort", v, "StartPointLat", via.get(v)[0], "StartPointLon", via.get(v)[1],
                        "EndPointLat", via.get(v + 1)[0], "EndPointLon", via.get(v + 1)[1]));
            p.put("RouteMutiPoints", segments);
            points.add(p);
            minutes += (Integer) leg[2] + (Integer) leg[3];
        }
        points.add(Map.of("Sort", t.legs.size(), "StartName", endName, "Type", "0", "Detail", endName,
                "Time", TrafficEndpoints.hhmm((now + minutes) % (24 * 60))));
        return Map.of("TravelTime", minutes + "分鐘", "TurnCount", "0", "Cost", t.cost + "元", "RoutePoints", points);
    }

    /** The trip in the route planner's form: its stops, the line leaving each, its minutes. */
    private static Map<String, Object> route(Trip t) {
        List<Map<String, Object>> points = new ArrayList<>();
        List<Map<String, Object>> lines = new ArrayList<>();
        int sum = 0;
        for (int k = 0; k < t.stops.size(); k++) {
            Object[] p = t.stops.get(k);
            points.add(Map.of("id", String.valueOf(k), "name", p[0], "region", "臺北市", "lat", p[1], "lon", p[2]));
        }
        for (Object[] leg : t.legs) {
            int mode = (Integer) leg[0];
            lines.add(Map.of("name", leg[1], "category", mode == 0 ? 0 : mode == 1 ? 1101 : 1102, "schedule", leg[4],
                    "waiting_time", leg[3], "period", leg[2]));
            sum += (Integer) leg[2] + (Integer) leg[3];
        }
        return Map.of("points", points, "lines", lines, "sum_period", sum);
    }

    private static double[] at(StubServer.Req r, String lat, String lng) {
        return new double[]{Double.parseDouble(r.p(lat, "0")), Double.parseDouble(r.p(lng, "0"))};
    }

    /** A value of a query string ("?a=1&b=2"), "0,0" when it is missing. */
    private static String param(String query, String name) {
        for (String kv : query.replaceFirst("^\\?", "").split("&"))
            if (kv.startsWith(name + "=")) return kv.substring(name.length() + 1);
        return "0,0";
    }

    private static double[] micro(String latLng) {
        String[] p = latLng.split(",");
        return new double[]{Long.parseLong(p[0].trim()) / 1e6, Long.parseLong(p[1].trim()) / 1e6};
    }

    private static double lat(Data d, String stop) {
        return d.stop(stop).get("lat").getAsDouble();
    }

    private static double lng(Data d, String stop) {
        return d.stop(stop).get("lon").getAsDouble();
    }
}

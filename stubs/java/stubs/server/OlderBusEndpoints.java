/*
 * Part of the stand-in for the app's web API server: the older URLs (tms.tw.model.HttpGetURL) that the
 * older bus and trip-planner screens read. A route's stops with their arrival codes and the cars on
 * it (Taipei routes by name, New Taipei ones by id; and as JSON by route id), the routes through a
 * stop, direct bus rides between two points, the version of a local database, the bike paths' KML,
 * the bus notice, and a trip plan saved under an ATIS account. Answers come from the routes and
 * stops of the data set, older_bus.json and the clock, in the older formats: rows and fields joined by
 * the separators the screens split on.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class OlderBusEndpoints {
    private OlderBusEndpoints() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        JsonObject o = Data.load("older_bus.json").getAsJsonObject();
        // Stops of both directions, one row each: name _, code _, direction (1 go, 2 back).
        StubServer.Handler stopTimes = r -> {
            JsonObject route = route(d, r);
            if (route == null) return "Err";
            List<String> rows = new ArrayList<>();
            for (String dir : List.of("0", "1")) {
                List<String> stops = BusEndpoints.stopsOf(route, dir);
                for (int i = 0; i < stops.size(); i++)
                    rows.add(Data.text(d.stop(stops.get(i)), "name", zh(r)) + "_," + code(route, dir, i, s.nowMinutes())
                            + "_," + (dir.equals("0") ? "1" : "2"));
            }
            return String.join("_|", rows);
        };
        // Cars: plate, kind, and the index of the stop row (over both directions) it is at.
        StubServer.Handler cars = r -> {
            JsonObject route = route(d, r);
            List<String> rows = new ArrayList<>();
            int base = 0;
            for (String dir : route == null ? List.<String>of() : List.of("0", "1")) {
                List<List<JsonObject>> at = BusEndpoints.cars(route, dir, s.nowMinutes());
                for (int i = 0; i < at.size(); i++)
                    for (JsonObject car : at.get(i))
                        rows.add(car.get("carNumber").getAsString() + "," + car.get("carType").getAsString() + "," + (base + i));
                base += at.size();
            }
            return rows.isEmpty() ? "Err" : String.join("|", rows);
        };
        s.on("/tpBusAPI/AddServerForStop2.aspx", stopTimes);
        s.on("/tpBusAPI/AddServerForRoute4.aspx", cars);
        s.on("/tpBusAPI/expoapi/getbustime.aspx", r -> "route".equals(r.p("type")) ? cars.handle(r)
                : "stop".equals(r.p("type")) ? stopTimes.handle(r)
                : "gis".equals(r.p("type")) ? OlderBusTimeEndpoints.gisStops(d, r, s.nowMinutes())
                : "route2".equals(r.p("type")) ? OlderBusTimeEndpoints.gisCars(d, r, s.nowMinutes()) : null);
        s.on("/TPBusAPI/expoapi/GetSQLiteVer.aspx", r -> {
            JsonElement v = o.getAsJsonObject("versions").get(r.p("type", ""));
            if (v == null) return "0,_,_";
            int now = v.getAsInt();
            int have = number(r.p("ver", "0"));
            return (have < now ? "1,_" : "0,_") + now + ",_" + s.baseUrl() + "/sql/" + r.p("type") + ".SQLite";
        });
        // The bike paths' KML that the app ships (src/main/assets/sqlite/bikekml.kml), at the address given for bikekml.
        s.on("/sql/bikekml.SQLite", r -> new StubServer.Raw("application/vnd.google-earth.kml+xml", Data.bytes("bikekml.kml")));
        // A route's stops in both directions with their estimates and the cars at each (JSON).
        s.on("/travelplan/GetBusInfo.aspx", r -> {
            JsonObject route = d.route(r.p("id", ""));
            JsonObject res = new JsonObject();
            res.addProperty("IsSuccess", route != null);
            JsonArray data = new JsonArray();
            for (String dir : route == null ? List.<String>of() : List.of("0", "1")) {
                List<String> stops = BusEndpoints.stopsOf(route, dir);
                List<List<JsonObject>> at = BusEndpoints.cars(route, dir, s.nowMinutes());
                for (int i = 0; i < stops.size(); i++) {
                    JsonObject stop = d.stop(stops.get(i));
                    JsonObject e = BusEndpoints.estimate(route, dir, i, s.nowMinutes(), true);
                    JsonObject o2 = new JsonObject();
                    o2.addProperty("RouteId", route.get("routeID").getAsString());
                    o2.addProperty("StationId", stops.get(i));
                    o2.addProperty("NameZh", stop.get("name").getAsString());
                    o2.addProperty("NameEn", stop.get("nameEn").getAsString());
                    o2.addProperty("SeqNo", i + 1);
                    o2.addProperty("GoBack", dir);
                    o2.addProperty("EstimateTime", e.get("estimatetime").getAsString());
                    String type = e.get("estimatetimeType").getAsString();
                    o2.addProperty("EstimateColor", type.equals("5") ? "#D32F2F" : type.equals("1") ? "#000000" : "#757575");
                    JsonArray carList = new JsonArray();
                    for (JsonObject car : at.get(i)) {
                        JsonObject c = new JsonObject();
                        c.addProperty("CarID", car.get("carNumber").getAsString());
                        c.addProperty("CarType", car.get("carType").getAsString());
                        carList.add(c);
                    }
                    o2.add("Cars", carList);
                    data.add(o2);
                }
            }
            res.add("busData", data);
            return res;
        });
        // The routes through a stop (by its encoded name): after an empty first row, one row a route
        // and direction: route _, code _, stop _, stop id _, longitude _, latitude _, direction (1 go,
        // 2 back) _, route id _, stop's place on the route _, departure _, destination _, type of
        // the next car (1 low floor).
        s.on("/tpBusAPI/StopToAllPath.aspx", r -> {
            String name = decode(r.p("StopName", ""));
            StringBuilder out = new StringBuilder();
            for (JsonElement e : d.routes) {
                JsonObject route = e.getAsJsonObject();
                for (String dir : List.of("0", "1")) {
                    List<String> stops = BusEndpoints.stopsOf(route, dir);
                    for (int i = 0; i < stops.size(); i++) {
                        JsonObject stop = d.stop(stops.get(i));
                        if (!stop.get("name").getAsString().equals(name)) continue;
                        out.append("_|").append(String.join("_,", route.get("routeName").getAsString(),
                                code(route, dir, i, s.nowMinutes()), name, stops.get(i), stop.get("lon").getAsString(),
                                stop.get("lat").getAsString(), dir.equals("0") ? "1" : "2", route.get("routeID").getAsString(),
                                String.valueOf(i + 1), route.get("departure").getAsString(), route.get("destination").getAsString(),
                                OlderBusTimeEndpoints.nextCarType(route, dir, i, s.nowMinutes())));
                    }
                }
            }
            return out.length() == 0 ? "_|查無資料" : out.toString();
        });
        // Trip plans between two points (sx, sy to ex, ey; longitude first): the direct bus rides, as
        // Plan elements of fields C0-C33 (C0 kind 1, C1 walk to the stop, C2 and C4-C5 the stop, C6
        // the route, C7 boarding, C28 and C30-C31 the stop to get off at, C32 the stops between).
        StubServer.Handler plans = r -> {
            double[] from = {number(r.p("sy"), 0), number(r.p("sx"), 0)};
            double[] to = {number(r.p("ey"), 0), number(r.p("ex"), 0)};
            StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Plans>");
            for (JsonElement e : d.routes) {
                JsonObject route = e.getAsJsonObject();
                for (String dir : List.of("0", "1")) {
                    List<String> stops = BusEndpoints.stopsOf(route, dir);
                    int on = nearest(d, stops, from);
                    int off = nearest(d, stops, to);
                    if (on >= off) continue;
                    JsonObject a = d.stop(stops.get(on));
                    JsonObject b = d.stop(stops.get(off));
                    String[] c = new String[34];
                    java.util.Arrays.fill(c, "-1");
                    c[0] = "1";
                    c[1] = String.valueOf(Math.round(NearbyEndpoints.meters(from, a.get("lat").getAsDouble(), a.get("lon").getAsDouble())));
                    c[2] = c[7] = a.get("name").getAsString();
                    c[4] = a.get("lon").getAsString();
                    c[5] = a.get("lat").getAsString();
                    c[6] = route.get("routeName").getAsString();
                    c[28] = b.get("name").getAsString();
                    c[30] = b.get("lon").getAsString();
                    c[31] = b.get("lat").getAsString();
                    c[32] = String.valueOf(off - on);
                    out.append("<Plan>");
                    for (int i = 0; i < 33; i++) out.append("<C").append(i).append('>').append(c[i]).append("</C").append(i).append('>');
                    out.append("</Plan>");
                }
            }
            return out.append("</Plans>").toString();
        };
        s.on("/TPBusAPI/ExpoAPI/TPBus_Travel_XML_bus.aspx", plans);
        s.on("/TPBusAPI/ExpoAPI/TPBus_Travel_XML2.aspx", plans);
        s.on("/TBusServiceAPI/Service/GetBusInfo.aspx", r -> "1,_" + Data.text(o, "notice", zh(r)));
        s.on("/tpBusAPI/ExpoAPI/GetATISPlan.aspx", r -> {
            String acc = decode(r.p("Acc", ""));
            String id = decode(r.p("Id", ""));
            for (JsonElement e : o.getAsJsonArray("atis")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("acc").getAsString().equals(acc) && a.get("id").getAsString().equals(id))
                    return "1&_|_" + plan(d, a, zh(r));
            }
            return "0";
        });
    }

    /** The saved plan: one bus ride between two stops of a route, then the points of its stops. */
    private static String plan(Data d, JsonObject a, boolean zh) {
        JsonObject route = d.route(a.get("route").getAsString());
        List<String> stops = BusEndpoints.stopsOf(route, a.get("dir").getAsString());
        int from = stops.indexOf(a.get("from").getAsString());
        int to = stops.indexOf(a.get("to").getAsString());
        JsonObject start = d.stop(stops.get(from));
        JsonObject end = d.stop(stops.get(to));
        JsonObject m = new JsonObject();
        m.addProperty("Type", "1");
        m.addProperty("SDist", a.get("walkTo").getAsString());
        m.addProperty("StopSID", stops.get(from));
        m.addProperty("SName", Data.text(start, "name", zh));
        m.addProperty("P1PathID", "B");
        m.addProperty("P1Route", Data.text(route, "routeName", zh));
        m.addProperty("P1GoBack", a.get("dir").getAsString());
        m.addProperty("P1Num", String.valueOf(to - from));
        m.addProperty("P1Time", String.valueOf((to - from) * BusEndpoints.SPACING));
        m.addProperty("P1StopEID", stops.get(to));
        m.addProperty("P1EName", Data.text(end, "name", zh));
        for (String k : List.of("M1Dist", "P2StopSID", "P2SName", "P2PathID", "P2Route", "P2GoBack", "P2Num", "P2Time"))
            m.addProperty(k, "");
        m.addProperty("StopEID", stops.get(to));
        m.addProperty("EName", Data.text(end, "name", zh));
        m.addProperty("EDist", a.get("walkFrom").getAsString());
        List<String> points = new ArrayList<>();
        for (String stop : stops.subList(from, to + 1))
            points.add(d.stop(stop).get("lon").getAsString() + "," + d.stop(stop).get("lat").getAsString());
        return m + "&_" + String.join(";", points);
    }

    /** The route a request names: New Taipei ones by rid, Taipei ones by their encoded name. */
    static JsonObject route(Data d, StubServer.Req r) {
        if (r.p("rid") != null) return d.route(r.p("rid"));
        String name = decode(r.p("Route", ""));
        for (JsonElement e : d.routes)
            if (e.getAsJsonObject().get("routeName").getAsString().equals(name)) return e.getAsJsonObject();
        return null;
    }

    /**
     * The older arrival code of a stop: minutes to the next bus, -1 not departed, -2 passed by,
     * -3 last bus gone.
     */
    static String code(JsonObject route, String dir, int i, int now) {
        JsonObject e = BusEndpoints.estimate(route, dir, i, now, true);
        switch (e.get("estimatetimeType").getAsString()) {
            case "2":
                return "-2";
            case "3":
                return "-1";
            case "4":
                return "-3";
            case "5":
                return "0";
            default:
                return e.get("estimatetime").getAsString().replaceAll("\\D", "");
        }
    }

    /** Text the screens send as its UTF-8 bytes in decimal, each followed by a comma ("51,48,55," is 307). */
    static String decode(String bytes) {
        if (!bytes.matches("(\\d+,)+")) return bytes;
        String[] p = bytes.split(",");
        byte[] b = new byte[p.length];
        for (int i = 0; i < p.length; i++) b[i] = (byte) Integer.parseInt(p[i]);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** The older URLs' language: Chinese unless lang (or Lang) is "eng". */
    static boolean zh(StubServer.Req r) {
        return !r.p("lang", r.p("Lang", "cht")).equalsIgnoreCase("eng");
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number, or otherwise when there is none (absent or not a number). */
    static double number(String s, double otherwise) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }

    /** The index of the stop of the list nearest to a point (latitude, longitude). */
    private static int nearest(Data d, List<String> stops, double[] at) {
        int best = -1;
        double min = Double.MAX_VALUE;
        for (int i = 0; i < stops.size(); i++) {
            JsonObject stop = d.stop(stops.get(i));
            double m = NearbyEndpoints.meters(at, stop.get("lat").getAsDouble(), stop.get("lon").getAsDouble());
            if (m < min) {
                min = m;
                best = i;
            }
        }
        return best;
    }
}

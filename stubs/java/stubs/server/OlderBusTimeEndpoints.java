/*
 * Part of the stand-in for the app's web API server: the older bus-time, route-notice, route-order and GIS map endpoints that the older bus, reminder and favourite screens call,
 * answered from the shared data set in the older formats.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OlderBusTimeEndpoints {
    private OlderBusTimeEndpoints() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // The next buses at a stop (route and stop as UTF-8 byte numbers, each followed by "-"), one
        // row a route of that name: go minutes _, go fallback _, back minutes _, back fallback. A
        // minutes field is -1 before the first bus, -2 at a stop passed by, -3 after the last bus;
        // the fallback of -1 is the minutes to the first bus of the day, otherwise -1.
        s.on("/TPBusAPI/GetTimeNextTime1.aspx", r -> {
            String routeName = OlderBusEndpoints.decode(r.p("PathName", "").replaceAll("-$", ""));
            String stopName = OlderBusEndpoints.decode(r.p("StopName", "").replaceAll("-$", ""));
            List<String> rows = new ArrayList<>();
            for (JsonElement e : d.routes) {
                JsonObject route = e.getAsJsonObject();
                if (!route.get("routeName").getAsString().equals(routeName)) continue;
                List<String> f = new ArrayList<>();
                for (String dir : List.of("0", "1")) {
                    List<String> stops = BusEndpoints.stopsOf(route, dir);
                    int i = -1;
                    for (int k = 0; k < stops.size(); k++)
                        if (d.stop(stops.get(k)).get("name").getAsString().equals(stopName)) i = k;
                    f.addAll(i < 0 ? List.of("-1", "-1") : next(route, dir, i, s.nowMinutes()));
                }
                rows.add(String.join("_,", f));
            }
            return String.join("_|", rows);
        });
        // The notice of a route (by its URL-encoded name): its ends, first and last bus and headway.
        s.on("/tpBusAPI/expoapi/Special_bus.aspx", r -> {
            JsonObject route = Data.find(d.routes, "routeName", r.p("RouteName", ""));
            if (route == null) return "";
            boolean zh = OlderBusEndpoints.zh(r);
            String name = Data.text(route, "routeName", zh), from = Data.text(route, "departure", zh), to = Data.text(route, "destination", zh);
            String first = route.get("first").getAsString(), last = route.get("last").getAsString(), hw = route.get("headway").getAsString();
            return zh ? String.format("%s（%s－%s）首班 %s，末班 %s，約每 %s 分鐘一班。", name, from, to, first, last, hw)
                    : String.format("%s (%s - %s): first bus %s, last bus %s, about every %s minutes.", name, from, to, first, last, hw);
        });
        // A Taipei route's map (route as UTF-8 byte numbers): Type=Stop gives its stops, Type=Bus its cars.
        s.on("/tpBusAPI/API/GetBusRouteGIS.ashx", r -> {
            JsonObject route = OlderBusEndpoints.route(d, r);
            if (route == null) return "";
            return String.join("|", "Bus".equalsIgnoreCase(r.p("Type")) ? cars(d, route, s.nowMinutes(), false)
                    : stops(d, route, s.nowMinutes(), OlderBusEndpoints.zh(r)));
        });
        // Route names listed first among the event routes, in the data set's order.
        s.on("/TPBusAPI/ExpoAPI/routesort.aspx", r -> {
            List<String> names = new ArrayList<>();
            for (JsonElement e : d.routes) names.add(e.getAsJsonObject().get("routeName").getAsString());
            return String.join(",", names);
        });
    }

    /** GetBusTime.aspx type=gis (a New Taipei route's stops, by rid), rows "_|" apart. */
    static Object gisStops(Data d, StubServer.Req r, int now) {
        JsonObject route = d.route(r.p("rid", ""));
        return route == null ? "" : String.join("_|", stops(d, route, now, OlderBusEndpoints.zh(r)));
    }

    /** GetBusTime.aspx type=route2 (a New Taipei route's cars, by rid), rows "_|" apart. */
    static Object gisCars(Data d, StubServer.Req r, int now) {
        JsonObject route = d.route(r.p("rid", ""));
        return route == null ? "" : String.join("_|", cars(d, route, now, true));
    }

    /** One row a stop of both directions: name _, arrival code _, direction (1 go, 2 back) _, longitude _, latitude. */
    private static List<String> stops(Data d, JsonObject route, int now, boolean zh) {
        List<String> rows = new ArrayList<>();
        for (String dir : List.of("0", "1")) {
            List<String> stops = BusEndpoints.stopsOf(route, dir);
            for (int i = 0; i < stops.size(); i++) {
                JsonObject stop = d.stop(stops.get(i));
                rows.add(String.join("_,", Data.text(stop, "name", zh), OlderBusEndpoints.code(route, dir, i, now),
                        dir.equals("0") ? "1" : "2", stop.get("lon").getAsString(), stop.get("lat").getAsString()));
            }
        }
        return rows;
    }

    /**
     * One row a car: plate _, low floor (1/0) _, then either the name of the stop it is heading to _
     * direction (1 go, 2 back) (byStop, New Taipei), or "-" _ longitude _ latitude of the stop it is at.
     */
    private static List<String> cars(Data d, JsonObject route, int now, boolean byStop) {
        List<String> rows = new ArrayList<>();
        for (String dir : List.of("0", "1")) {
            List<String> stops = BusEndpoints.stopsOf(route, dir);
            List<List<JsonObject>> at = BusEndpoints.cars(route, dir, now);
            for (int i = 0; i < at.size(); i++)
                for (JsonObject car : at.get(i)) {
                    JsonObject here = d.stop(stops.get(i));
                    JsonObject next = d.stop(stops.get(Math.min(stops.size() - 1, i + car.get("carStatus").getAsInt())));
                    String where = byStop ? next.get("name").getAsString() + "_," + (dir.equals("0") ? "1" : "2")
                            : "-_," + here.get("lon").getAsString() + "_," + here.get("lat").getAsString();
                    rows.add(car.get("carNumber").getAsString() + "_," + car.get("carType").getAsString() + "_," + where);
                }
        }
        return rows;
    }

    /** The car type (1 low floor, 0 not) of the next car to reach stop i, "0" when none is on its way. */
    static String nextCarType(JsonObject route, String dir, int i, int now) {
        List<List<JsonObject>> at = BusEndpoints.cars(route, dir, now);
        for (int k = i; k >= 0; k--)
            if (!at.get(k).isEmpty()) return at.get(k).get(0).get("carType").getAsString();
        return "0";
    }

    /** GetTimeNextTime1's two fields of one direction (see above): the minutes field is the stop's older arrival code. */
    private static List<String> next(JsonObject route, String dir, int i, int now) {
        String code = OlderBusEndpoints.code(route, dir, i, now);
        int first = BusEndpoints.minutes(route.get("first").getAsString());
        return List.of(code, code.equals("-1") ? String.valueOf(first + BusEndpoints.SPACING * i - now) : "-1");
    }
}

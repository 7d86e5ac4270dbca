/*
 * Part of the stand-in for the app's web API server: the older URLs that the oldest screens (those on
 * _MainFrame) read: the home page's news marquee, the bus stops near a position with the routes
 * passing them and their arrivals, the taxi fleets and the blue-way docks. Answers come from the
 * messages, stops, routes and taxis of the data set, older_docks.json, the request and the clock, in the
 * older formats: rows and fields joined by the separators the screens split on.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OlderHomePageEndpoints {
    private OlderHomePageEndpoints() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        JsonObject main = Data.load("main.json").getAsJsonObject();
        JsonObject older = Data.load("older_docks.json").getAsJsonObject();
        // Docks ",_&_" apart, each: name ,_ longitude ,_ latitude.
        s.on("/busstation/dockgps.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            List<String> docks = new ArrayList<>();
            for (JsonElement e : older.getAsJsonArray("docks")) {
                JsonObject o = e.getAsJsonObject();
                docks.add(Data.text(o, "name", zh) + ",_" + o.get("lon").getAsString() + ",_" + o.get("lat").getAsString());
            }
            return String.join(",_&_", docks);
        });
        // News items "|_" apart. The oldest home page (HttpGetURL._marquee) reads each as title ,_
        // date ,_ type ,_ text; the later frames (GetUrl_Marquee) as title ,_ text ,_ link, or the
        // title alone when there is no link.
        s.on("/busstation/marquee.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            List<String> items = new ArrayList<>();
            for (JsonElement e : main.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                String title = m.get(zh ? "zh" : "en").getAsString();
                String link = m.get("link").getAsString();
                items.add(title + ",_" + m.get("date").getAsString() + ",_" + m.get("type").getAsString() + ",_"
                        + title + (link.isEmpty() ? "" : "<br><a href=\"" + link + "\">" + link + "</a>"));
            }
            return String.join("|_", items);
        });
        s.on("/tpBusAPI/ExpoAPI/marquee.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            List<String> items = new ArrayList<>();
            for (JsonElement e : main.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                String title = m.get(zh ? "zh" : "en").getAsString();
                String link = m.get("link").getAsString();
                items.add(link.isEmpty() ? title : title + ",_" + title + ",_" + link);
            }
            return String.join("|_", items);
        });
        // Stops within Gm metres of (Gx, Gy), one row a route and direction passing them, after a
        // header row: stop _, route _, stop id _, direction (1 go, 2 back) _, arrival code _, route id
        // _, longitude _, latitude; rows "_|" apart. The through-route map (BusInfo_MapLocate, Gm=200)
        // reads the route first, then the stop.
        s.on("/TPBusAPI/Coordinates.aspx", r -> {
            double x = Double.parseDouble(r.p("Gx", "0")), y = Double.parseDouble(r.p("Gy", "0"));
            double range = Double.parseDouble(r.p("Gm", "500"));
            boolean zh = OlderBusEndpoints.zh(r);
            List<String> rows = new ArrayList<>();
            for (JsonElement e : d.stops) {
                JsonObject stop = e.getAsJsonObject();
                double lon = stop.get("lon").getAsDouble(), lat = stop.get("lat").getAsDouble();
                if (NearbyEndpoints.meters(new double[]{y, x}, lat, lon) > range) continue;
                String id = stop.get("stopID").getAsString();
                for (JsonElement re : d.routes) {
                    JsonObject route = re.getAsJsonObject();
                    for (String dir : List.of("0", "1")) {
                        int i = BusEndpoints.stopsOf(route, dir).indexOf(id);
                        if (i < 0) continue;
                        String stopName = Data.text(stop, "name", zh), routeName = Data.text(route, "routeName", zh);
                        boolean routeFirst = range == 200;
                        rows.add((routeFirst ? routeName : stopName) + "_," + (routeFirst ? stopName : routeName) + "_," + id + "_,"
                                + (dir.equals("0") ? "1" : "2") + "_," + OlderBusEndpoints.code(route, dir, i, s.nowMinutes()) + "_,"
                                + route.get("routeID").getAsString() + "_," + lon + "_," + lat);
                    }
                }
            }
            return rows.size() + "_|" + String.join("_|", rows);
        });
        // Fleets "_|" apart, each: name _, phone _, web page _, caring fleet (1/0) _, designated
        // drivers (1/0); then the banner's address. Server=1 lists the designated drivers' fleets.
        s.on("/tpBusAPI/expoapi/taxiinfo.aspx", r -> {
            boolean drivers = "1".equals(r.p("Server"));
            StringBuilder b = new StringBuilder();
            for (JsonElement e : d.taxis) {
                JsonObject t = e.getAsJsonObject();
                if (drivers && !t.get("drinkingDriving").getAsBoolean()) continue;
                b.append(t.get("taxiName").getAsString()).append("_,").append(t.get("taxiTel").getAsString()).append("_,")
                        .append(t.get("taxiWebUrl").getAsString()).append("_,").append(t.get("taxiLove").getAsBoolean() ? "1" : "0")
                        .append("_,").append(t.get("drinkingDriving").getAsBoolean() ? "1" : "0").append("_|");
            }
            return b.append(s.baseUrl()).append("/older/taxi_banner.png").toString();
        });
    }
}

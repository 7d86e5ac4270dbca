/*
 * Part of the stand-in for the app's web API server: the plain pages that the older screens' WebViews load from the
 * app's host, and the river docks' route-map picture. A hub's page (APIInfo.aspx by the id HttpGetURL gives it, and
 * the transfer-station pages) holds its name with the bus routes (routes.json, stops.json) and coach routes
 * (traffic.json) that call within 500 m of it, or a railway's stations (traffic.json); the hubs are in
 * older_hubs.json. A dock's page (dockinfo.aspx) holds its name and position (older_docks.json); a route's page
 * (BusStationSelect.aspx) its ends and its stops both ways. The picture, older_dockmap.png, is a dock's of
 * older_info.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OlderWebPageEndpoints {
    private OlderWebPageEndpoints() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        JsonObject traffic = Data.load("traffic.json").getAsJsonObject();
        JsonObject docks = Data.load("older_info.json").getAsJsonObject().getAsJsonObject("docks");
        JsonArray places = Data.load("older_docks.json").getAsJsonObject().getAsJsonArray("docks");
        JsonArray hubs = Data.load("older_hubs.json").getAsJsonObject().getAsJsonArray("hubs");
        // A hub's page by its id (InterCityInfo, InterCityInfoAir, Info_City, RTS_MapNavigate).
        s.on("/tpBusAPI/ExpoAPI/APIInfo.aspx", r -> {
            for (JsonElement e : hubs)
                if (e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsString().equals(r.p("id")))
                    return hub(d, traffic, e.getAsJsonObject(), OlderBusEndpoints.zh(r));
            return null;
        });
        // The transfer stations' own pages (ShowWebView_RTS, InterCityInfo).
        for (JsonElement e : hubs)
            if (e.getAsJsonObject().has("page"))
                s.on(e.getAsJsonObject().get("page").getAsString(), r -> hub(d, traffic, e.getAsJsonObject(), OlderBusEndpoints.zh(r)));
        // A dock's page by its name, Chinese or English (RealInfoBlueway, Info_Blueway_Content's link).
        s.on("/busstation/dockinfo.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            for (JsonElement e : places) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("name").getAsString().equals(r.p("name")) || o.get("nameEn").getAsString().equals(r.p("name")))
                    return page(Data.text(o, "name", zh), List.of((zh ? "經緯度：" : "Position: ") + o.get("lon").getAsString() + ", "
                            + o.get("lat").getAsString()));
            }
            return null;
        });
        // A route's page by its name: its ends, then its stops towards each end.
        s.on("/busstation/BusStationSelect.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            for (JsonElement e : d.routes) {
                JsonObject route = e.getAsJsonObject();
                if (!route.get("routeName").getAsString().equals(r.p("BusLine")) && !route.get("routeNameEn").getAsString().equals(r.p("BusLine")))
                    continue;
                List<String> lines = new ArrayList<>(List.of(Data.text(route, "departure", zh) + " - " + Data.text(route, "destination", zh)));
                for (String dir : List.of("0", "1")) {
                    List<String> stops = new ArrayList<>();
                    for (String id : BusEndpoints.stopsOf(route, dir)) stops.add(Data.text(d.stop(id), "name", zh));
                    lines.add(line((zh ? "往" : "To ") + Data.text(route, dir.equals("0") ? "destination" : "departure", zh), stops, zh));
                }
                return page(Data.text(route, "routeName", zh), lines);
            }
            return null;
        });
        // The route-map picture of a dock (BlueRoad.SQLite's ImageUrl).
        byte[] map = Data.bytes("older_dockmap.png");
        s.on("/busstation/dockmap.png", r -> docks.has(r.p("id", "")) ? new StubServer.Raw("image/png", map) : null);
    }

    /** A hub's page: a railway's stations, or the bus and coach routes calling within 500 m of it. */
    private static StubServer.Raw hub(Data d, JsonObject traffic, JsonObject hub, boolean zh) {
        List<String> lines = new ArrayList<>();
        if (hub.has("rail")) {
            List<String> stations = new ArrayList<>();
            for (JsonElement e : traffic.getAsJsonObject("stations").getAsJsonArray(hub.get("rail").getAsString()))
                stations.add(Data.text(e.getAsJsonObject(), "name", zh));
            lines.add(line(zh ? "車站" : "Stations", stations, zh));
            return page(Data.text(hub, "name", zh), lines);
        }
        double[] at = {hub.get("lat").getAsDouble(), hub.get("lon").getAsDouble()};
        List<String> buses = new ArrayList<>(), coaches = new ArrayList<>();
        for (JsonElement e : d.routes) {
            JsonObject route = e.getAsJsonObject();
            List<String> stops = new ArrayList<>(BusEndpoints.stopsOf(route, "0"));
            stops.addAll(BusEndpoints.stopsOf(route, "1"));
            if (stops.stream().anyMatch(id -> NearbyEndpoints.meters(at, d.stop(id).get("lat").getAsDouble(), d.stop(id).get("lon").getAsDouble()) <= 500))
                buses.add(Data.text(route, "routeName", zh));
        }
        for (JsonElement e : traffic.getAsJsonArray("ptRoutes"))
            for (JsonElement stop : e.getAsJsonObject().getAsJsonArray("stops"))
                if (NearbyEndpoints.meters(at, stop.getAsJsonObject().get("lat").getAsDouble(), stop.getAsJsonObject().get("lng").getAsDouble()) <= 500) {
                    coaches.add(Data.text(e.getAsJsonObject(), "routeName", zh));
                    break;
                }
        lines.add(line(zh ? "公車" : "Buses", buses, zh));
        lines.add(line(zh ? "客運" : "Coaches", coaches, zh));
        return page(Data.text(hub, "name", zh), lines);
    }

    /** "label：a、b" (English "label: a, b"), or the label with none. */
    private static String line(String label, List<String> names, boolean zh) {
        return label + (zh ? "：" : ": ") + (names.isEmpty() ? (zh ? "無" : "none") : String.join(zh ? "、" : ", ", names));
    }

    private static StubServer.Raw page(String title, List<String> lines) {
        return StubServer.Raw.page(title, "<p>" + String.join("</p><p>", lines) + "</p>");
    }
}

/*
 * Part of the stand-in for the app's web API server: the older road, freeway and speed endpoints (ExpoAPI/*.aspx)
 * that the older RealInfoRoad, Road*, Info_* and Favorite screens call: a city road's links both ways, a freeway's
 * interchanges, the speed layers as KML (near a position, in a district, the freeways and expressways), one link's
 * speed and a road sign's message. Computed from the city roads (other_traffic.json, older_roads_and_suggestions.json), the freeways and
 * districts of older_freeways_districts.json, the request and the clock (speeds halve in the rush hours), in the older formats.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

final class OlderRoadSpeedEndpoints {
    private static final JsonObject T = Data.load("older_freeways_districts.json").getAsJsonObject();
    static final JsonObject TRAFFIC = Data.load("other_traffic.json").getAsJsonObject();
    private static final JsonArray ROADS = OlderCityRoadEndpoints.roads();

    private OlderRoadSpeedEndpoints() {
    }

    static void register(StubServer s) {
        s.on("/tpBusAPI/ExpoAPI/Roadspeedclass2_1.aspx", r -> roadSpeeds(s, r));
        // A freeway (LinkName: its number or name) by interchange, from the first: its southbound row, then its
        // northbound row, both with the interchange's km; the speeds are of the section to the next interchange
        // (-1 at the last). Fields ,_: 2 way, 3 section, 4 interchange, 7 km, 8 speed, 10 camera route, 11 camera flag.
        s.on("/tpBusAPI/ExpoAPI/InterChangeRoadspeed.aspx", r -> {
            String link = r.p("LinkName", "");
            boolean zh = OlderBusEndpoints.zh(r);
            List<String> rows = new ArrayList<>();
            for (JsonElement e : T.getAsJsonArray("freeways")) {
                JsonObject f = e.getAsJsonObject();
                if (!link.equals(f.get("id").getAsString()) && !link.equals(f.get("name").getAsString()) && !link.equals(f.get("nameEn").getAsString())) continue;
                JsonArray ics = f.getAsJsonArray("interchanges");
                for (int j = 0; j < ics.size(); j++) {
                    JsonObject k = ics.get(j).getAsJsonObject();
                    for (int way = 0; way < 2; way++) {
                        String[] v = new String[12];
                        Arrays.fill(v, "");
                        v[1] = Data.text(f, "name", zh);
                        v[2] = way == 0 ? "S" : "N";
                        v[3] = sectionId(f, k, way);
                        v[4] = Data.text(k, "name", zh);
                        v[7] = k.get("km").getAsString();
                        v[8] = String.valueOf(j + 1 < ics.size() ? OtherTrafficEndpoints.speed(s, k, way) : -1);
                        boolean cctv = k.has("cctv");
                        v[10] = cctv ? v[3] : "";
                        v[11] = cctv ? "1" : "0";
                        rows.add(String.join(",_", v));
                    }
                }
            }
            return String.join("|_", rows);
        });
        s.on("/tpBusAPI/expoapi/SPEEDKmlpoi.aspx", r -> {
            double lng = Double.parseDouble(r.p("PX", "0")), lat = Double.parseDouble(r.p("PY", "0"));
            double range = Double.parseDouble(r.p("range", "1000"));
            return kml(links(s, true), l -> NearbyEndpoints.meters(l.a, lat, lng) <= range || NearbyEndpoints.meters(l.b, lat, lng) <= range);
        });
        // A district's city-road links (全部: all of them): those whose middle lies nearest that district's centre.
        s.on("/tpBusAPI/expoapi/SPEEDKmlregion.aspx", r -> {
            String region = OlderBusEndpoints.decode(r.p("region", ""));
            return kml(links(s, OlderBusEndpoints.zh(r)), l -> l.freeway == null && (region.equals("全部") || region.equals(district(l))));
        });
        // The freeways and the city's expressways.
        s.on("/TBusServiceAPI/Service/GetAllFreewayKML.aspx", r -> kml(links(s, OlderBusEndpoints.zh(r)),
                l -> l.freeway != null || l.road.get("sub").getAsString().isEmpty()));
        // One link: 1 &_ id ,_ city ,_ place ,_ speed ,_ length (m) ,_ source.
        s.on("/tpBusAPI/ExpoAPI/poiSpeed.aspx", r -> {
            for (Link l : links(s, true)) {
                if (!l.id.equals(r.p("ID"))) continue;
                return "1&_" + String.join(",_", l.id, l.freeway == null ? "臺北市" : "國道", l.name, String.valueOf(l.speed),
                        String.valueOf(Math.round(NearbyEndpoints.meters(l.a, l.b[0], l.b[1]))), l.freeway == null ? "臺北市交通管制工程處" : "交通部高速公路局");
            }
            return "";
        });
        s.on("/tpBusAPI/ExpoAPI/Favorites.aspx", r -> {
            // Mode 4, a road sign (else one of poiCMS's): 1 &_ id ,_ name ,_ message ,_ lng ,_ lat.
            if ("4".equals(r.p("mode"))) {
                JsonObject c = Data.find(TRAFFIC.getAsJsonArray("cmss"), "cmsId", r.p("poiid", ""));
                if (c == null) return OlderCameraEndpoints.favoriteSign(s, r);
                return "1&_" + String.join(",_", c.get("cmsId").getAsString(), c.get("cmsName").getAsString(),
                        OtherTrafficEndpoints.cmsMsg(s, TRAFFIC, c), c.get("lng").getAsString(), c.get("lat").getAsString());
            }
            // Modes 1 a bike station and 2 a park (by name), 5 a camera (by id).
            switch (r.p("mode", "")) {
                case "1": return OlderParkBikeNewsEndpoints.favoriteBike(s, r);
                case "2": return OlderParkBikeNewsEndpoints.favoritePark(s, r);
                case "5": return OlderCameraEndpoints.favorite(r);
                default: return null;
            }
        });
    }

    /**
     * The road named by its UTF-8 bytes in decimal ("229,184,130,"), a row (|_) a link: first one way along its
     * points (東 or 南), then the other way back from its far end, then an empty row. Fields ,_: 0 link id,
     * 2 end node, 3 start node, 4 way, 7 turn flag (the end node is a road of the list), 12 speed, 18 level
     * (0 smooth, 1 slow, 2 congested), 19 one-way flag.
     */
    static String roadSpeeds(StubServer s, StubServer.Req r) {
        String name = OlderBusEndpoints.decode(r.p("LinkName", ""));
        List<Link> there = new ArrayList<>();
        List<Link> back = new ArrayList<>();
        for (Link l : links(s, OlderBusEndpoints.zh(r))) {
            if (l.freeway == null && named(l.road, "road", name)) (l.forward ? there : back).add(l);
        }
        Collections.reverse(back);
        there.addAll(back);
        List<String> rows = new ArrayList<>();
        for (Link l : there) {
            String[] f = new String[20];
            Arrays.fill(f, "");
            f[0] = l.id;
            f[2] = l.to;
            f[3] = l.from;
            f[4] = l.way;
            boolean turn = false;
            for (JsonElement e : ROADS) turn |= named(e.getAsJsonObject(), "road", l.to);
            f[7] = turn ? "1" : "0";
            f[12] = String.valueOf(l.speed);
            String st = OtherTrafficEndpoints.status(l.speed, l.road);
            f[18] = st.isEmpty() ? "" : String.valueOf(Integer.parseInt(st) / 2);
            f[19] = "0";
            rows.add(String.join(",_", f));
        }
        return rows.isEmpty() ? "" : String.join("|_", rows) + "|_";
    }

    /** One way of a city road's section (a link) or of a freeway's section between two interchanges. */
    private static final class Link {
        String id, name, from, to, way;
        JsonObject road, freeway;
        boolean forward;
        double[] a, b;
        int speed;
    }

    /** Every link now: the city roads' (ids L + 4 digits, as the app's linkcctv and linkcms tables name them), then the freeways'. */
    private static List<Link> links(StubServer s, boolean zh) {
        List<Link> out = new ArrayList<>();
        for (int ri = 0; ri < ROADS.size(); ri++) {
            JsonObject road = ROADS.get(ri).getAsJsonObject();
            JsonArray p = road.getAsJsonArray("points");
            boolean ew = OlderCityRoadEndpoints.eastWest(road);
            for (int i = 0; i + 1 < p.size(); i++) {
                JsonObject a = p.get(i).getAsJsonObject();
                if (a.getAsJsonArray("speeds").size() < 2) continue;
                for (int way = 0; way < 2; way++) {
                    Link l = link(s, road, null, a, p.get(i + 1).getAsJsonObject(), way, zh);
                    l.id = String.format("L%04d", ri * 10 + i * 2 + way + 1);
                    l.way = way == 0 ? (ew ? "東" : "南") : (ew ? "西" : "北");
                    out.add(l);
                }
            }
        }
        for (JsonElement e : T.getAsJsonArray("freeways")) {
            JsonObject f = e.getAsJsonObject();
            JsonArray ics = f.getAsJsonArray("interchanges");
            for (int j = 0; j + 1 < ics.size(); j++) {
                JsonObject k = ics.get(j).getAsJsonObject();
                for (int way = 0; way < 2; way++) {
                    Link l = link(s, f, f, k, ics.get(j + 1).getAsJsonObject(), way, zh);
                    l.id = sectionId(f, k, way);
                    l.way = way == 0 ? "S" : "N";
                    out.add(l);
                }
            }
        }
        return out;
    }

    /** Way 0 runs from point a to point b, way 1 back; the speeds are point a's. */
    private static Link link(StubServer s, JsonObject road, JsonObject freeway, JsonObject a, JsonObject b, int way, boolean zh) {
        Link l = new Link();
        l.road = road;
        l.freeway = freeway;
        l.forward = way == 0;
        JsonObject from = way == 0 ? a : b, to = way == 0 ? b : a;
        l.from = Data.text(from, "name", zh);
        l.to = Data.text(to, "name", zh);
        l.a = new double[]{from.get("lat").getAsDouble(), from.get("lng").getAsDouble()};
        l.b = new double[]{to.get("lat").getAsDouble(), to.get("lng").getAsDouble()};
        l.name = Data.text(road, freeway == null ? "road" : "name", zh) + " " + l.from + "-" + l.to;
        l.speed = OtherTrafficEndpoints.speed(s, a, way);
        return l;
    }

    /** A freeway section by its number, way and the km of the interchange it starts at ("1S023"). */
    private static String sectionId(JsonObject f, JsonObject k, int way) {
        return f.get("id").getAsString() + (way == 0 ? "S" : "N") + String.format("%03d", k.get("km").getAsInt());
    }

    private static boolean named(JsonObject o, String key, String name) {
        return Data.text(o, key, true).equals(name) || Data.text(o, key, false).equals(name);
    }

    /** The district whose centre lies nearest the link's middle. */
    private static String district(Link l) {
        String best = "";
        double min = Double.MAX_VALUE;
        for (JsonElement e : T.getAsJsonArray("districts")) {
            JsonObject d = e.getAsJsonObject();
            double m = OtherTrafficEndpoints.metres((l.a[0] + l.b[0]) / 2, (l.a[1] + l.b[1]) / 2, d);
            if (m < min) {
                min = m;
                best = d.get("name").getAsString();
            }
        }
        return best;
    }

    /** The links as KML, one line each (Snippet: its id), styled by their state now; one element a line of text. */
    private static String kml(List<Link> links, Predicate<Link> keep) {
        StringBuilder k = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>\n");
        for (String[] st : new String[][]{{"1", "ff00c000"}, {"3", "ff00a5ff"}, {"5", "ff0000ff"}, {"", "ff808080"}}) {
            k.append("<Style id=\"s").append(st[0]).append("\"><LineStyle><color>").append(st[1]).append("</color><width>6</width></LineStyle></Style>\n");
        }
        for (Link l : links) {
            if (!keep.test(l)) continue;
            k.append("<Placemark><name>").append(l.name).append("</name><Snippet>").append(l.id).append("</Snippet><styleUrl>#s")
                    .append(OtherTrafficEndpoints.status(l.speed, l.road)).append("</styleUrl><LineString><coordinates>")
                    .append(l.a[1]).append(',').append(l.a[0]).append(",0 ").append(l.b[1]).append(',').append(l.b[0])
                    .append(",0</coordinates></LineString></Placemark>\n");
        }
        return k.append("</Document></kml>").toString();
    }
}

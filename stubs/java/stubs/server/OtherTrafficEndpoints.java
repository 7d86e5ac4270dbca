/*
 * Part of the stand-in for the app's web API server: road information (the road list by category,
 * a road's section speeds with its cameras and signs, the speed layers as KML, cameras, signs and
 * traffic events near a position; each camera's stream, the older cameras' MJPEG, at /cctv/<id>.mjpg and,
 * for the older screens, /cctv/<id>, and its preview picture), the bike station detail (the walking
 * route, the bike map's points near a station) and the bike roads as KML, computed from
 * stubs/resources/stubserver/other_traffic.json, the request and the clock (speeds halve in the rush
 * hours 7-9 and 17-19).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every road, sign, camera, event and bike answer comes from one JSON object loaded once in
 * register and closed over by each handler. Section speeds pass through speed and then status, and
 * the clock reaches them through nowMinutes. As a result, the KML colours, the detail rows' speeds
 * and states, and the sign messages all change together when setTime moves the clock. near filters
 * and orders every position-based list with the same flat-earth distance.
 */
final class OtherTrafficEndpoints {
    private OtherTrafficEndpoints() {
    }

    static void register(StubServer s) {
        JsonObject t = Data.load("other_traffic.json").getAsJsonObject();
        s.on("/TPTS_API/roadInformation/easySearchList", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("roads")) {
                JsonObject o = e.getAsJsonObject();
                out.add(Map.of("groupName", Data.text(o, "group", r.zh()), "subGroupName", o.get("sub").getAsString(),
                        "roadName", Data.text(o, "road", r.zh())));
            }
            return Map.of("results", out);
        });
        s.on("/TPTS_API/roadInformation/easySearchDetail", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            JsonObject road = road(t, r.p("roadName", ""));
            if (road != null) {
                JsonArray points = road.getAsJsonArray("points");
                for (int i = 0; i < points.size(); i++) {
                    JsonObject p = points.get(i).getAsJsonObject();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("roadSeq", String.valueOf(i + 1));
                    row.put("roadName", Data.text(p, "name", r.zh()));
                    row.put("detailInfo", i < points.size() - 1);
                    side(s, t, road, p, 0, "left", row, r);
                    side(s, t, road, p, 1, "right", row, r);
                    out.add(row);
                }
            }
            return Map.of("results", out);
        });
        s.on("/TPTS_API/roadInformation/roadSpeedKML", r -> {
            // Type 0: expressways and freeways; 1: surface roads. One line a section, coloured by
            // its state now.
            StringBuilder k = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>");
            for (String[] st : new String[][]{{"1", "ff00c000"}, {"3", "ff00a5ff"}, {"5", "ff0000ff"}, {"", "ff808080"}}) {
                k.append("<Style id=\"s").append(st[0]).append("\"><LineStyle><color>").append(st[1]).append("</color><width>6</width></LineStyle></Style>");
            }
            for (JsonElement e : t.getAsJsonArray("roads")) {
                JsonObject road = e.getAsJsonObject();
                if (road.get("sub").getAsString().isEmpty() != "0".equals(r.p("type", "0"))) continue;
                JsonArray points = road.getAsJsonArray("points");
                for (int i = 0; i + 1 < points.size(); i++) {
                    JsonObject a = points.get(i).getAsJsonObject();
                    JsonObject b = points.get(i + 1).getAsJsonObject();
                    k.append("<Placemark><name>").append(road.get("road").getAsString()).append(' ').append(a.get("name").getAsString())
                            .append("</name><styleUrl>#s").append(status(speed(s, a, 1), road)).append("</styleUrl><LineString><coordinates>")
                            .append(a.get("lng")).append(',').append(a.get("lat")).append(",0 ")
                            .append(b.get("lng")).append(',').append(b.get("lat")).append(",0</coordinates></LineString></Placemark>");
                }
            }
            return k.append("</Document></kml>").toString();
        });
        s.on("/TPTS_API/roadInformation/CCTVByLBS", r -> {
            List<JsonObject> out = near(t.getAsJsonArray("cctvs"), r);
            out.replaceAll(c -> cctv(c, r));
            return Map.of("locations", out);
        });
        for (JsonElement e : t.getAsJsonArray("cctvs")) {
            String at = "/cctv/" + e.getAsJsonObject().get("cctvId").getAsString();
            s.on(at, r -> OlderCameraEndpoints.mjpeg());
            s.on(at + ".mjpg", r -> OlderCameraEndpoints.mjpeg());
            s.on(at + ".jpg", r -> new StubServer.Raw("image/jpeg", Data.bytes("cctv_placeholder.jpg")));
        }
        s.on("/TPTS_API/roadInformation/CMSByLBS", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonObject c : near(t.getAsJsonArray("cmss"), r)) {
                out.add(Map.of("cmsName", c.get("cmsName").getAsString(), "cmsMsg", cmsMsg(s, t, c),
                        "lat", c.get("lat").getAsString(), "lng", c.get("lng").getAsString()));
            }
            return Map.of("locations", out);
        });
        s.on("/TPTS_API/roadInformation/trafficEventByLBS", r -> {
            Map<String, List<JsonObject>> out = new LinkedHashMap<>();
            for (String k : List.of("trafficEvents", "trafficControls", "accidentIntersections", "constructions", "signFaults", "trafficBarriers")) {
                out.put(k, new ArrayList<>());
            }
            for (JsonObject e : near(t.getAsJsonArray("events"), r)) {
                JsonObject o = e.deepCopy();
                o.remove("kind");
                o.addProperty("eventTime", TrafficEndpoints.hhmm(s.nowMinutes()));
                out.get(e.get("kind").getAsString()).add(o);
            }
            return out;
        });
        s.on("/TPTS_API/bike/bikeRoadKML", r -> {
            // The city's bike roads as KML: one line a road.
            StringBuilder k = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>"
                    + "<Style id=\"bikeRoad\"><LineStyle><color>ff00a000</color><width>5</width></LineStyle></Style>");
            for (JsonElement e : t.getAsJsonArray("bikeRoads")) {
                JsonObject road = e.getAsJsonObject();
                k.append("<Placemark><name>").append(road.get("name").getAsString()).append("</name><styleUrl>#bikeRoad</styleUrl><LineString><coordinates>");
                for (JsonElement p : road.getAsJsonArray("points")) {
                    k.append(p.getAsJsonObject().get("lng")).append(',').append(p.getAsJsonObject().get("lat")).append(",0 ");
                }
                k.append("</coordinates></LineString></Placemark>");
            }
            return k.append("</Document></kml>").toString();
        });
        s.on("/TPTS_API/bike/otherByLBS", r -> Map.of("datas", near(t.getAsJsonArray("bikePoints"), r)));
        s.on("/TPTS_API/bike2/directions", r -> {
            double[] from = {Double.parseDouble(r.p("origin_lat", "0")), Double.parseDouble(r.p("origin_lng", "0"))};
            double[] to = {Double.parseDouble(r.p("destination_lat", "0")), Double.parseDouble(r.p("destination_lng", "0"))};
            // Walks along the latitude first, then the longitude.
            String points = encode(List.of(from, new double[]{to[0], from[1]}, to));
            return Map.of("routes", List.of(Map.of("overview_polyline", Map.of("points", points))));
        });
    }

    static JsonObject road(JsonObject t, String name) {
        for (JsonElement e : t.getAsJsonArray("roads")) {
            JsonObject o = e.getAsJsonObject();
            if (name.equals(o.get("road").getAsString()) || name.equals(o.get("roadEn").getAsString())) return o;
        }
        return null;
    }

    /** Km/h now on a point's section, side 0 (left) or 1 (right), or -1 where there is none. */
    static int speed(StubServer s, JsonObject p, int side) {
        JsonArray speeds = p.getAsJsonArray("speeds");
        if (speeds.size() <= side) return -1;
        int hour = s.nowMinutes() / 60;
        boolean rush = hour >= 7 && hour < 9 || hour >= 17 && hour < 19;
        return rush ? speeds.get(side).getAsInt() / 2 : speeds.get(side).getAsInt();
    }

    /** "1" smooth (70% of the limit or more), "3" slow (40% or more), "5" congested, "" no data. */
    static String status(int speed, JsonObject road) {
        if (speed < 0) return "";
        int limit = road.get("limit").getAsInt();
        // Integer arithmetic compares the speed with 70% and 40% of the limit. For example, with
        // limit 60, a stored 50 gives 500 >= 420 and so "1". In the rush hours the same 50 becomes
        // 25, which gives 250 >= 240 and so "3". 20 gives 200 and so "5".
        return speed * 10 >= limit * 7 ? "1" : speed * 10 >= limit * 4 ? "3" : "5";
    }

    static void side(StubServer s, JsonObject t, JsonObject road, JsonObject p, int i, String side, Map<String, Object> row, StubServer.Req r) {
        int speed = speed(s, p, i);
        row.put(side + "Speed", speed < 0 ? "--" : speed + ".0");
        row.put(side + "Status", status(speed, road));
        JsonObject c = Data.find(t.getAsJsonArray("cctvs"), "cctvId", p.getAsJsonArray("cctv").get(i).getAsString());
        JsonObject cctv = c == null ? null : cctv(c, r);
        for (String k : List.of("Id", "Name")) row.put(side + "CCTV" + k, cctv == null ? "" : cctv.get("cctv" + k).getAsString());
        row.put(side + "CCTVURL", cctv == null ? "" : cctv.get("videoStreamURL").getAsString());
        row.put(side + "CCTVPreviewImgUrl", cctv == null ? "" : cctv.get("videoPreviewImgUrl").getAsString());
        JsonObject cms = Data.find(t.getAsJsonArray("cmss"), "cmsId", p.getAsJsonArray("cms").get(i).getAsString());
        row.put(side + "CmsId", cms == null ? "" : cms.get("cmsId").getAsString());
        row.put(side + "CmsName", cms == null ? "" : cms.get("cmsName").getAsString());
        row.put(side + "CmsMsg", cms == null ? "" : cmsMsg(s, t, cms));
    }

    /** A camera with its stream (the older cameras' MJPEG) and preview (their placeholder picture) addresses on this server. */
    static JsonObject cctv(JsonObject c, StubServer.Req r) {
        JsonObject o = c.deepCopy();
        String at = OlderCameraEndpoints.stream(c.get("cctvId").getAsString(), r);
        o.addProperty("videoStreamURL", at + ".mjpg");
        o.addProperty("videoPreviewImgUrl", at + ".jpg");
        return o;
    }

    /** What a sign shows: the state of the section it stands before. */
    static String cmsMsg(StubServer s, JsonObject t, JsonObject cms) {
        JsonObject road = road(t, cms.get("road").getAsString());
        JsonObject p = road.getAsJsonArray("points").get(cms.get("point").getAsInt()).getAsJsonObject();
        int speed = Math.max(speed(s, p, 0), speed(s, p, 1));
        // The faster side decides the message, so the first message shows only when that side is
        // congested. A point with no speeds on either side gives max(-1, -1) and status "", so it
        // shows the second message.
        return "5".equals(status(speed, road)) ? "前方壅塞 請減速慢行" : "前方路段 行車順暢";
    }

    /** The items within the request's distance (metres, default 1000) of its lat/lng, nearest first. */
    static List<JsonObject> near(JsonArray items, StubServer.Req r) {
        return near(items, Double.parseDouble(r.p("lat", "0")), Double.parseDouble(r.p("lng", "0")),
                Double.parseDouble(r.p("distance", "1000")));
    }

    /** The items within max metres of (lat, lng), nearest first. */
    static List<JsonObject> near(JsonArray items, double lat, double lng, double max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (metres(lat, lng, o) <= max) out.add(o);
        }
        out.sort((a, b) -> Double.compare(metres(lat, lng, a), metres(lat, lng, b)));
        return out;
    }

    static double metres(double lat, double lng, JsonObject o) {
        double dLat = Math.toRadians(o.get("lat").getAsDouble() - lat);
        double dLng = Math.toRadians(o.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** Google's encoded polyline of the points (lat, lng). */
    static String encode(List<double[]> points) {
        StringBuilder b = new StringBuilder();
        long pLat = 0;
        long pLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encode(lat - pLat, b);
            encode(lng - pLng, b);
            pLat = lat;
            pLng = lng;
        }
        return b.toString();
    }

    static void encode(long v, StringBuilder b) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            b.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        b.append((char) (v + 63));
    }
}

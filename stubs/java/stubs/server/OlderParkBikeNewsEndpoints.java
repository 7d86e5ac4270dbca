/*
 * Part of the stand-in for the app's web API server: the older park, YouBike and news endpoints (ExpoAPI/*.aspx, /ftit/api/YouBike) that the older RealInfoPark, RealInfoYoubike*, Info_Youbike*, NewsInfo* screens call,
 * answered from the shared data set in the older formats.
 * Parks, bike entrances and news come from older_parks_bikes_news.json, the bike stations from nearby.json;
 * free spaces and bikes change with the clock. Rows and fields are joined by the separators the
 * screens split on; a list's row 0 (skipped by the screens) holds its row count.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OlderParkBikeNewsEndpoints {
    private OlderParkBikeNewsEndpoints() {
    }

    private static final JsonObject PLACES = Data.load("older_parks_bikes_news.json").getAsJsonObject();
    private static final JsonArray BIKES = Data.load("nearby.json").getAsJsonObject().getAsJsonArray("bikes");
    static void register(StubServer s) {
        // Parks within range metres of (px, py), nearest first; by region (全部: all).
        s.on("/tpBusAPI/ExpoAPI/getpoipark.aspx", r -> {
            double[] at = {OlderBusEndpoints.number(r.p("py"), 0), OlderBusEndpoints.number(r.p("px"), 0)};
            double range = OlderBusEndpoints.number(r.p("range"), 1000);
            List<JsonObject> parks = new ArrayList<>();
            for (JsonElement e : PLACES.getAsJsonArray("parks"))
                if (NearbyEndpoints.meters(at, lat(e), lon(e)) <= range) parks.add(e.getAsJsonObject());
            parks.sort(Comparator.comparingDouble(p -> NearbyEndpoints.meters(at, lat(p), lon(p))));
            return parks(s, parks, OlderBusEndpoints.zh(r));
        });
        s.on("/tpBusAPI/ExpoAPI/getregionpark3.aspx", r -> {
            String region = OlderBusEndpoints.decode(r.p("region", ""));
            List<JsonObject> parks = new ArrayList<>();
            for (JsonElement e : PLACES.getAsJsonArray("parks"))
                if (region.equals("全部") || region.equals(e.getAsJsonObject().get("region").getAsString())) parks.add(e.getAsJsonObject());
            return parks(s, parks, OlderBusEndpoints.zh(r));
        });

        // Stations within range metres of (px, py) (all without a position), then the time of the data.
        s.on("/tpBusAPI/ExpoAPI/Youbike.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            double[] at = {OlderBusEndpoints.number(r.p("py"), 0), OlderBusEndpoints.number(r.p("px"), 0)};
            double range = OlderBusEndpoints.number(r.p("range"), 5000);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < BIKES.size(); i++) {
                JsonObject b = BIKES.get(i).getAsJsonObject();
                if (r.p("px") != null && NearbyEndpoints.meters(at, b.get("lat").getAsDouble(), b.get("lng").getAsDouble()) > range) continue;
                int[] now = bikesNow(s, b, i);
                rows.add(String.join(",_", b.get("id").getAsString(), Data.text(b, "name", zh), b.get("lng").getAsString(),
                        b.get("lat").getAsString(), String.valueOf(now[1]), String.valueOf(now[0]), b.get("address").getAsString(), stamp(s)));
            }
            return rows.size() + "&_" + String.join("&_", rows) + (rows.isEmpty() ? "" : "&_") + stamp(s);
        });
        // Bike entrances "_|" apart: id, name, web page, longitude, latitude, kind.
        s.on("/tpBusAPI/ExpoAPI/entranceinfo.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            List<String> rows = new ArrayList<>();
            for (JsonElement e : PLACES.getAsJsonArray("entrances")) {
                JsonObject o = e.getAsJsonObject();
                rows.add(String.join(",_", o.get("id").getAsString(), Data.text(o, "name", zh), o.get("url").getAsString(),
                        o.get("lon").getAsString(), o.get("lat").getAsString(), o.get("kind").getAsString()));
            }
            return String.join("_|", rows);
        });
        for (int i = 1; i <= 4; i++) {
            byte[] jpg = Data.bytes("older_youbike_help" + i + ".jpg");
            s.on("/tpbusapi/expoapi/img/ubike/cht/bike" + i + ".jpg", r -> new StubServer.Raw("image/jpeg", jpg));
        }
        // All stations as JSON, with the fields Info_Youbike4 reads.
        s.on("/ftit/api/YouBike", r -> {
            List<Map<String, String>> results = new ArrayList<>();
            for (int i = 0; i < BIKES.size(); i++) {
                JsonObject b = BIKES.get(i).getAsJsonObject();
                int[] now = bikesNow(s, b, i);
                Map<String, String> o = new LinkedHashMap<>();
                o.put("sno", b.get("id").getAsString());
                o.put("sna", b.get("name").getAsString());
                o.put("sbi", String.valueOf(now[0]));
                o.put("bemp", String.valueOf(now[1]));
                o.put("ar", b.get("address").getAsString());
                o.put("lat", b.get("lat").getAsString());
                o.put("lng", b.get("lng").getAsString());
                o.put("mday", stamp(s));
                results.add(o);
            }
            return Map.of("result", Map.of("results", results));
        });

        // News of one kind (0 traffic, 1 major traffic control, 2 city news); thecitynews has no count row.
        s.on("/tpBusAPI/expoapi/ExpoNewsall.aspx", r -> news(s, r.p("kind", "0"), OlderBusEndpoints.zh(r), true));
        s.on("/tpBusAPI/expoapi/exponews.aspx", r -> news(s, "0", OlderBusEndpoints.zh(r), true));
        s.on("/tpBusAPI/expoapi/expoTPnews.aspx", r -> news(s, "1", OlderBusEndpoints.zh(r), true));
        s.on("/tpBusAPI/expoapi/thecitynews.aspx", r -> news(s, "2", OlderBusEndpoints.zh(r), false));
        byte[] newsJpg = Data.bytes("older_news1.jpg");
        s.on("/tpBusAPI/expoapi/img/news1.jpg", r -> new StubServer.Raw("image/jpeg", newsJpg));
    }

    /** Favorites.aspx mode=1: the station named poiname: count row, then name, longitude, latitude, free docks, bikes, address. */
    static String favoriteBike(StubServer s, StubServer.Req r) {
        String name = OlderBusEndpoints.decode(r.p("poiname", ""));
        for (int i = 0; i < BIKES.size(); i++) {
            JsonObject b = BIKES.get(i).getAsJsonObject();
            if (!name.equals(b.get("name").getAsString()) && !name.equals(b.get("nameEn").getAsString())) continue;
            int[] now = bikesNow(s, b, i);
            return "1&_" + String.join(",_", name, b.get("lng").getAsString(), b.get("lat").getAsString(),
                    String.valueOf(now[1]), String.valueOf(now[0]), b.get("address").getAsString());
        }
        return "null";
    }

    /**
     * Favorites.aspx mode=2: the park named poiname, in its section of the park lists ("null" for an empty first section), field 0 its kind (動態 live, 靜態 static);
     * a live park's field 14 is its motorbike spaces left (the lists' bikes).
     */
    static String favoritePark(StubServer s, StubServer.Req r) {
        String name = OlderBusEndpoints.decode(r.p("poiname", ""));
        for (JsonElement e : PLACES.getAsJsonArray("parks")) {
            JsonObject p = e.getAsJsonObject();
            if (!name.equals(p.get("name").getAsString()) && !name.equals(p.get("nameEn").getAsString())) continue;
            String kind = p.get("live").getAsBoolean() ? "&_動態,_" : "&_靜態,_";
            String[] sections = parks(s, List.of(p), !name.equals(p.get("nameEn").getAsString())).replace("&_1,_", kind).split("\\|_");
            if (!p.get("live").getAsBoolean()) return "null|_" + sections[1];
            return sections[0].substring(0, sections[0].lastIndexOf(",_") + 2) + free(s, p, p.get("moto").getAsInt());
        }
        return "null";
    }

    /**
     * Sections "|_" apart, each a count row and then rows "&_" apart, fields ",_" apart. Section 0,
     * parks counting their free spaces: no., id, name, address, phone, total, free, hours, rates,
     * longitude, latitude, occupancy %, updated, motorcycles, bikes. Section 1, the others: no., id,
     * name, address, phone, total, motorcycles, bikes, hours, rates, longitude, latitude.
     * "null" when there is none.
     */
    private static String parks(StubServer s, List<JsonObject> parks, boolean zh) {
        List<String> live = new ArrayList<>();
        List<String> other = new ArrayList<>();
        for (JsonObject p : parks) {
            String total = p.get("total").getAsString();
            String[] common = {p.get("id").getAsString(), Data.text(p, "name", zh), p.get("address").getAsString(),
                    p.get("phone").getAsString(), total};
            String rates = Data.text(p, "rates", zh);
            if (p.get("live").getAsBoolean()) {
                int t = p.get("total").getAsInt();
                int free = free(s, p, t);
                int m = s.nowMinutes();
                live.add((live.size() + 1) + ",_" + String.join(",_", common) + ",_" + String.join(",_", String.valueOf(free),
                        p.get("hours").getAsString(), rates, p.get("lon").getAsString(), p.get("lat").getAsString(), (t - free) * 100 / t + "%",
                        today("yyyy/MM/dd") + String.format(" %02d:%02d", m / 60, m % 60), p.get("moto").getAsString(),
                        p.get("bikes").getAsString()));
            } else {
                other.add((other.size() + 1) + ",_" + String.join(",_", common) + ",_" + String.join(",_", p.get("moto").getAsString(),
                        p.get("bikes").getAsString(), p.get("hours").getAsString(), rates, p.get("lon").getAsString(), p.get("lat").getAsString()));
            }
        }
        if (live.isEmpty() && other.isEmpty()) return "null";
        return section(live) + "|_" + section(other);
    }

    /** Free spaces now of the park's total spaces of a kind (its place in the data set varies the count). */
    private static int free(StubServer s, JsonObject p, int total) {
        return total * ((s.nowMinutes() / 10 + 3 * indexOf(PLACES.getAsJsonArray("parks"), p)) % 11) / 10;
    }

    private static String section(List<String> rows) {
        return rows.size() + (rows.isEmpty() ? "" : "&_" + String.join("&_", rows));
    }

    /** News rows after a count row (if asked): source, type, title, content, -, -, -, picture, link (text"_address). */
    private static String news(StubServer s, String kind, boolean zh, boolean countRow) {
        List<String> rows = new ArrayList<>();
        for (JsonElement e : PLACES.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (!kind.equals(n.get("kind").getAsString())) continue;
            String pic = n.get("picture").getAsString();
            rows.add(String.join(",_", n.get("source").getAsString(), Data.text(n, "type", zh), Data.text(n, "title", zh),
                    Data.text(n, "content", zh), "", "", "", pic.isEmpty() ? "" : s.baseUrl() + "/tpBusAPI/expoapi/img/" + pic,
                    n.get("link").getAsString()));
        }
        if (rows.isEmpty()) return "null";
        return (countRow ? rows.size() + "&_" : "") + String.join("&_", rows);
    }

    /** Free bikes and free docks of the station now (its place in the data set varies the count). */
    private static int[] bikesNow(StubServer s, JsonObject b, int i) {
        int cap = b.get("capacity").getAsInt();
        int bikes = Integer.parseInt((String) NearbyEndpoints.bike(s, b, i, 0, true).get("availBike"));
        return new int[]{bikes, cap - bikes};
    }

    /** Now as yyyyMMddHHmmss, Taipei time (the server's clock). */
    private static String stamp(StubServer s) {
        int m = s.nowMinutes();
        return today("yyyyMMdd") + String.format("%02d%02d00", m / 60, m % 60);
    }

    private static String today(String pattern) {
        return LocalDate.now(ZoneId.of("Asia/Taipei")).format(DateTimeFormatter.ofPattern(pattern));
    }

    private static int indexOf(JsonArray a, JsonObject o) {
        for (int i = 0; i < a.size(); i++) if (a.get(i) == o) return i;
        return -1;
    }

    private static double lon(JsonElement o) {
        return o.getAsJsonObject().get("lon").getAsDouble();
    }

    private static double lat(JsonElement o) {
        return o.getAsJsonObject().get("lat").getAsDouble();
    }
}

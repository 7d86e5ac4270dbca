/*
 * Part of the stand-in for the app's web API server: the older MRT pages and data that RealInfoMRT, RealInfoMRTMap,
 * InterCityInfo and InterCityInfoAir load from busstation/: the station list (mrt_android.aspx), the map and the fare
 * between two stations (mrtmap2.aspx), a station's information (mrtstationinformation.aspx: its fields for
 * HttpGetURL.getMRTstationinformation with type=data, else a page) and the station's files under busstation/mrt/.
 * The stations are nearby.json's MRT stations and older_mrt.json's (the airport's, which the older screens name
 * 007); their details come from older_mrt.json, the files from its placeholders older_mrt_map.png,
 * older_mrt_map.pdf and older_mrt_time.png. The pages' links call the screens' JavaScript interface
 * ("activity") with the arguments its methods parse.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class OlderMrtEndpoints {
    private static final JsonObject DATA = Data.load("older_mrt.json").getAsJsonObject();

    private OlderMrtEndpoints() {
    }

    static void register(StubServer s) {
        JsonArray stations = new JsonArray();
        stations.addAll(Data.load("nearby.json").getAsJsonObject().getAsJsonArray("mrt"));
        stations.addAll(DATA.getAsJsonArray("stations"));
        Map<String, List<JsonObject>> lines = lines(stations);
        // RealInfoMRT's list: a line shows its stations (jsViewMRTroute, "<br>" for a new line); a station its
        // information (jsViewMRTID, by id) or the fare screen with it as one end (viewSourceMRTPrice, "name,_id").
        s.on("/busstation/mrt_android.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            return StubServer.Raw.page(zh ? "捷運站" : "MRT stations", list(lines, zh, true, o -> link("jsViewMRTID('" + o.get("code").getAsString() + "')",
                    Data.text(o, "name", zh)) + " " + link("viewSourceMRTPrice('" + pick(o, zh) + "')", zh ? "票價與乘車時間" : "Fares and travel times")));
        });
        // RealInfoMRTMap's map at x (longitude), y (latitude): a station is picked through viewSource("name,_id"), and
        // the station nearest the position goes to getMRTLocation as the page loads. With S and E: the fare between them.
        s.on("/busstation/mrtmap2.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            if (r.p("S") != null || r.p("E") != null) return fare(stations, r, zh);
            JsonObject near = NearbyEndpoints.nearest(stations, new double[]{Double.parseDouble(r.p("y", "0")), Double.parseDouble(r.p("x", "0"))});
            return StubServer.Raw.page(zh ? "捷運路網" : "MRT network", "<p>" + (zh ? "最近的車站：" : "Nearest station: ") + Data.text(near, "name", zh) + "</p>"
                    + list(lines, zh, false, o -> link("viewSource('" + pick(o, zh) + "')", Data.text(o, "name", zh)))
                    + "<script>window.activity.getMRTLocation('" + pick(near, zh) + "');</script>");
        });
        // type=data: the fields "_," apart: name, address, elevator, service desk, the paths under busstation/ of its
        // network map picture, that map's PDF and its timetable picture (RealInfoMRT's three buttons), its line (which
        // RealInfoMRT skips), then its notes; empty for an unknown station. Else (button=2, button=none) a page of them.
        s.on("/busstation/mrtstationinformation.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            JsonObject o = Data.find(stations, "code", r.p("id", ""));
            if (o == null) return "data".equals(r.p("type")) ? "" : null;
            JsonObject d = Data.find(DATA.getAsJsonArray("details"), "code", o.get("code").getAsString());
            String code = o.get("code").getAsString();
            List<String> f = new ArrayList<>(List.of(Data.text(o, "name", zh), (zh ? "地址：" : "Address: ") + Data.text(d, "address", zh),
                    (zh ? "電梯：" : "Elevator: ") + Data.text(d, "elevator", zh), (zh ? "詢問處：" : "Service desk: ") + Data.text(d, "desk", zh),
                    "mrt/" + code + "_map.png", "mrt/" + code + "_map.pdf", "mrt/" + code + "_time.png", Data.text(o, "line", zh)));
            for (JsonElement e : d.getAsJsonArray(zh ? "notes" : "notesEn")) f.add(e.getAsString());
            if ("data".equals(r.p("type"))) return String.join("_,", f);
            StringBuilder b = new StringBuilder("<p>" + f.get(7) + "</p><p>" + String.join("<br>", f.subList(1, 4)) + "</p><p>");
            for (String note : f.subList(8, f.size())) b.append(note).append("<br>");
            b.append("</p><p><a href=\"").append(f.get(4)).append("\">").append(zh ? "路網圖" : "Network map").append("</a> <a href=\"")
                    .append(f.get(5)).append("\">PDF</a> <a href=\"").append(f.get(6)).append("\">").append(zh ? "時刻表" : "Timetable").append("</a></p>");
            return StubServer.Raw.page(f.get(0), b.toString());
        });
        for (JsonElement e : stations) {
            String code = e.getAsJsonObject().get("code").getAsString();
            s.on("/busstation/mrt/" + code + "_map.png", r -> new StubServer.Raw("image/png", Data.bytes("older_mrt_map.png")));
            s.on("/busstation/mrt/" + code + "_map.pdf", r -> new StubServer.Raw("application/pdf", Data.bytes("older_mrt_map.pdf")));
            s.on("/busstation/mrt/" + code + "_time.png", r -> new StubServer.Raw("image/png", Data.bytes("older_mrt_time.png")));
        }
    }

    /**
     * The fare and travel time from station S to E along one line, by the rules of the stand-in's MRT trips
     * (OlderTripGuideEndpoints.trips, NearbyEndpoints.plans): 20 + 5 a station, 2 minutes a station and 1 more.
     */
    private static Object fare(JsonArray stations, StubServer.Req r, boolean zh) {
        JsonObject a = Data.find(stations, "code", r.p("S", "")), b = Data.find(stations, "code", r.p("E", ""));
        if (a == null || b == null) return null;
        String title = Data.text(a, "name", zh) + " → " + Data.text(b, "name", zh);
        if (!a.get("line").equals(b.get("line")))
            return StubServer.Raw.page(title, zh ? "<p>兩站不在同一條路線，本資料無跨線票價</p>" : "<p>The stations are on different lines; the data holds no fare across lines.</p>");
        int count = Math.abs(a.get("order").getAsInt() - b.get("order").getAsInt());
        return StubServer.Raw.page(title, "<p>" + Data.text(a, "line", zh) + (zh ? "，" + count + "站" : ", " + count + " stations") + "</p><p>"
                + (zh ? "票價：" + (20 + 5 * count) + "元" : "Fare: NT$" + (20 + 5 * count)) + "</p><p>"
                + (zh ? "乘車時間：約" + (2 * count + 1) + "分鐘" : "Travel time: about " + (2 * count + 1) + " min") + "</p>");
    }

    /** The stations by line, the lines in the order they first come, each in its stations' order. */
    private static Map<String, List<JsonObject>> lines(JsonArray stations) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonElement e : stations)
            out.computeIfAbsent(e.getAsJsonObject().get("line").getAsString(), k -> new ArrayList<>()).add(e.getAsJsonObject());
        for (List<JsonObject> l : out.values()) l.sort(Comparator.comparingInt(o -> o.get("order").getAsInt()));
        return out;
    }

    /** Each line's name (with routes a link to jsViewMRTroute with its stations), then its stations, each as item shows it. */
    private static String list(Map<String, List<JsonObject>> lines, boolean zh, boolean routes, Function<JsonObject, String> item) {
        StringBuilder b = new StringBuilder();
        for (List<JsonObject> line : lines.values()) {
            List<String> names = new ArrayList<>();
            for (JsonObject o : line) names.add(Data.text(o, "name", zh));
            String name = Data.text(line.get(0), "line", zh);
            b.append("<h4>").append(routes ? link("jsViewMRTroute('" + name + "<br>" + String.join(" - ", names) + "')", name) : name).append("</h4><ul>");
            for (JsonObject o : line) b.append("<li>").append(item.apply(o)).append("</li>");
            b.append("</ul>");
        }
        return b.toString();
    }

    /** A station as viewSource, viewSourceMRTPrice and getMRTLocation parse it: name ,_ id. */
    private static String pick(JsonObject o, boolean zh) {
        return Data.text(o, "name", zh) + ",_" + o.get("code").getAsString();
    }

    /** A link that calls a method of the screen's JavaScript interface. */
    private static String link(String call, String text) {
        return "<a href=\"#\" onclick=\"window.activity." + call + ";return false\">" + text + "</a>";
    }
}

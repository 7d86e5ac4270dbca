/*
 * Part of the stand-in for the app's web API server: the older camera, message-sign and road-event endpoints (ExpoAPI/*.aspx) and the camera streams that the older RealInfoCCTV, RealInfoCMS, RealInfoEvent, Info_CCTV, Info_CMS, RoadInfo_* and CCTV screens call,
 * answered from older_cameras.json, the request (position and range, district, freeway section, language) and the
 * clock, in the older formats: a count row, then rows "&_" and fields ",_" apart. A sign that other_traffic.json's city
 * roads carry shows their state, as Favorites.aspx mode 4 gives it. Each camera's stream (/cctv/<id>; the city
 * cameras of other_traffic.json, which the app's linkcctv table names, get theirs from OtherTrafficEndpoints) is an
 * MJPEG of cctv_placeholder.jpg, sent again each second until the viewer leaves.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

final class OlderCameraEndpoints {
    private static final JsonObject DATA = Data.load("older_cameras.json").getAsJsonObject();

    private OlderCameraEndpoints() {
    }

    static void register(StubServer s) {
        JsonArray cameras = DATA.getAsJsonArray("cameras");
        // Cameras within range metres of px/py, or in a district (全部 or All: every one), in the form of camera().
        s.on("/TPBusAPI/ExpoAPI/poiCCTV_an.aspx", r -> rows(near(cameras, r), o -> camera(o, r)));
        s.on("/TPBusAPI/ExpoAPI/regionCCTV_an.aspx", r -> rows(region(cameras, r), o -> camera(o, r)));
        // The cameras of a freeway section (routeid: freeway, way S or N, km, as InterChangeRoadspeed names it): a
        // count record, then records "_|" apart: id _, name _, stream.
        s.on("/tpBusAPI/expoapi/GetCCTV.aspx", r -> {
            List<String> out = new ArrayList<>();
            for (JsonElement e : cameras) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("route") && o.get("route").getAsString().equals(r.p("routeid", "")))
                    out.add(o.get("id").getAsString() + "_," + o.get("name").getAsString() + "_," + stream(o.get("id").getAsString(), r));
            }
            out.add(0, String.valueOf(out.size()));
            return String.join("_|", out);
        });
        // Signs: id ,_ name ,_ message ,_ longitude ,_ latitude.
        JsonArray signs = DATA.getAsJsonArray("signs");
        s.on("/TPBusAPI/ExpoAPI/poiCMS.aspx", r -> rows(near(signs, r), o -> sign(s, o)));
        s.on("/TPBusAPI/ExpoAPI/regionCMS.aspx", r -> rows(region(signs, r), o -> sign(s, o)));
        // Events: id ,_ kind ,_ place ,_ what ,_ longitude ,_ latitude ,_ when ("2026/05/12 下午 03:20:00") ,_ source.
        s.on("/TPBusAPI/ExpoAPI/poiEvent.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            DateTimeFormatter when = DateTimeFormatter.ofPattern("yyyy/MM/dd a hh:mm:ss", zh ? Locale.TAIWAN : Locale.US);
            return rows(near(DATA.getAsJsonArray("events"), r), o -> String.join(",_", o.get("id").getAsString(),
                    Data.text(o, "kind", zh), Data.text(o, "place", zh), Data.text(o, "text", zh), o.get("lng").getAsString(),
                    o.get("lat").getAsString(), LocalDate.now(ZoneId.of("Asia/Taipei")).atStartOfDay()
                            .plusMinutes(s.nowMinutes() - o.get("minutesAgo").getAsInt()).format(when),
                    Data.text(DATA, "source", zh)));
        });
        for (JsonElement e : cameras) {
            s.on("/cctv/" + e.getAsJsonObject().get("id").getAsString(), r -> mjpeg());
        }
    }

    /** ExpoAPI/Favorites.aspx mode=5: the camera poiid in the form of poiCCTV_an, empty when there is none. */
    static String favorite(StubServer.Req r) {
        JsonObject o = Data.find(DATA.getAsJsonArray("cameras"), "id", r.p("poiid", ""));
        return o == null ? "" : "1&_" + camera(o, r);
    }

    /** ExpoAPI/Favorites.aspx mode=4 for a sign of poiCMS that the road tables lack: its row after a count row, empty when there is none. */
    static String favoriteSign(StubServer s, StubServer.Req r) {
        JsonObject o = Data.find(DATA.getAsJsonArray("signs"), "id", r.p("poiid", ""));
        return o == null ? "" : "1&_" + sign(s, o);
    }

    private static String sign(StubServer s, JsonObject o) {
        JsonObject c = Data.find(OlderRoadSpeedEndpoints.TRAFFIC.getAsJsonArray("cmss"), "cmsId", o.get("id").getAsString());
        return String.join(",_", o.get("id").getAsString(), o.get("name").getAsString(),
                c == null ? o.get("message").getAsString() : OtherTrafficEndpoints.cmsMsg(s, OlderRoadSpeedEndpoints.TRAFFIC, c),
                o.get("lng").getAsString(), o.get("lat").getAsString());
    }

    /** id ,_ name ,_ place ,_ longitude ,_ latitude ,_ stream. */
    private static String camera(JsonObject o, StubServer.Req r) {
        String name = Data.text(o, "name", OlderBusEndpoints.zh(r));
        return String.join(",_", o.get("id").getAsString(), name, name, o.get("lng").getAsString(), o.get("lat").getAsString(),
                stream(o.get("id").getAsString(), r));
    }

    /** A camera's address on this server, as the app called it (its Host). */
    static String stream(String id, StubServer.Req r) {
        return "http://" + r.ex.getRequestHeaders().getFirst("Host") + "/cctv/" + id;
    }

    /** The count row (which the screens skip), then the rows. */
    private static String rows(List<JsonObject> items, Function<JsonObject, String> row) {
        List<String> out = new ArrayList<>();
        out.add(String.valueOf(items.size()));
        for (JsonObject o : items) out.add(row.apply(o));
        return String.join("&_", out);
    }

    /** The items within range metres (default 1000) of px (longitude), py (latitude), nearest first. */
    private static List<JsonObject> near(JsonArray items, StubServer.Req r) {
        return OtherTrafficEndpoints.near(items, Double.parseDouble(r.p("py", "0")), Double.parseDouble(r.p("px", "0")),
                Double.parseDouble(r.p("range", "1000")));
    }

    /** The items of the district named (as UTF-8 bytes in decimal, or plain); 全部 or All: every one. */
    private static List<JsonObject> region(JsonArray items, StubServer.Req r) {
        String name = OlderBusEndpoints.decode(r.p("region", ""));
        boolean all = name.equals("全部") || name.equalsIgnoreCase("All");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (all || e.getAsJsonObject().get("region").getAsString().equals(name)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** An MJPEG stream: a multipart/x-mixed-replace part holding the placeholder picture, sent each second. */
    static StubServer.Raw mjpeg() {
        byte[] jpeg = Data.bytes("cctv_placeholder.jpg");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        b.writeBytes(jpeg);
        b.writeBytes("\r\n".getBytes(StandardCharsets.US_ASCII));
        return new StubServer.Raw("multipart/x-mixed-replace; boundary=frame", b.toByteArray(), 1000);
    }
}

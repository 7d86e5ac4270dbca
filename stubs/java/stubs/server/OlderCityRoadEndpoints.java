/*
 * Part of the stand-in for the app's web API server: the older URLs (tms.tw.model.HttpGetURL) that the
 * older road-information and suggestion screens read. The city roads by kind (overpass, main,
 * outside the city) with their direction, a road's section speeds both ways, and the suggestion
 * subjects with their questions and fields (a sent suggestion: OlderFavoriteReminderEndpoints). Answers come from the
 * roads of other_traffic.json, older_roads_and_suggestions.json and the clock (speeds halve in the rush hours, as the
 * road-information endpoints compute them), in the older formats the screens split on.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OlderCityRoadEndpoints {
    private OlderCityRoadEndpoints() {
    }

    static void register(StubServer s) {
        JsonArray roads = roads();
        JsonArray suggestions = Data.load("older_roads_and_suggestions.json").getAsJsonObject().getAsJsonArray("suggestions");
        // Kind 1: the elevated expressways; 2: the main surface roads; 3: roads outside the city
        // (none in the data set). A row: name _, its axis (東西 or 南北).
        s.on("/tpBusAPI/expoapi/cityroadname.aspx", r -> {
            boolean zh = OlderBusEndpoints.zh(r);
            String kind = r.p("kind", "");
            List<String> rows = new ArrayList<>();
            for (JsonElement e : roads) {
                JsonObject road = e.getAsJsonObject();
                boolean elevated = road.get("sub").getAsString().isEmpty();
                boolean freeway = road.getAsJsonArray("points").size() == 0;
                if (freeway || !(kind.equals("1") && elevated || kind.equals("2") && !elevated)) continue;
                rows.add(Data.text(road, "road", zh) + "_," + (eastWest(road) ? "東西" : "南北"));
            }
            return String.join("_,_&", rows);
        });
        // The road named by its UTF-8 bytes in decimal ("229,184,130,"): its links both ways
        // (OlderRoadSpeedEndpoints.roadSpeeds).
        s.on("/tpBusAPI/ExpoAPI/Roadspeedclass2_1_NewVer.aspx", r -> OlderRoadSpeedEndpoints.roadSpeeds(s, r));
        // Records split by _;| ; a record: subject _, question _; group _; its fields _; ...
        s.on("/tpBusAPI/expoapi/reportquestionitem.aspx", r -> {
            List<String> rows = new ArrayList<>();
            for (JsonElement e : suggestions) {
                JsonObject q = e.getAsJsonObject();
                List<String> f = new ArrayList<>();
                f.add(q.get("class").getAsString() + "_," + q.get("item").getAsString());
                f.add(q.get("group").getAsString());
                f.addAll(Data.strings(q.getAsJsonArray("fields")));
                rows.add(String.join("_;", f));
            }
            return String.join("_;|", rows);
        });
    }

    /** The city roads: those of other_traffic.json, then the elevated ones of older_roads_and_suggestions.json. */
    static JsonArray roads() {
        JsonArray a = Data.load("other_traffic.json").getAsJsonObject().getAsJsonArray("roads").deepCopy();
        a.addAll(Data.load("older_roads_and_suggestions.json").getAsJsonObject().getAsJsonArray("roads"));
        return a;
    }

    /** A road runs east-west when its points spread further in longitude than in latitude. */
    static boolean eastWest(JsonObject road) {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (JsonElement e : road.getAsJsonArray("points")) {
            JsonObject p = e.getAsJsonObject();
            double lat = p.get("lat").getAsDouble(), lng = p.get("lng").getAsDouble();
            minLat = Math.min(minLat, lat);
            maxLat = Math.max(maxLat, lat);
            minLng = Math.min(minLng, lng);
            maxLng = Math.max(maxLng, lng);
        }
        return maxLng - minLng >= maxLat - minLat;
    }
}

/*
 * Part of the stand-in for the app's web API server: the older favourite, bus-reminder,
 * info-centre, pedestrian-area and problem-report endpoints (travelplan/*.aspx and
 * tpBusAPI/ExpoAPI/*.aspx) that favorite/, busreminder/, infocenter/, otherinfo/ and
 * problemreport/ call, answered from the shared data set in the older formats.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class OlderFavoriteReminderEndpoints {
    private OlderFavoriteReminderEndpoints() {
    }

    private static final AtomicInteger IDS = new AtomicInteger(1);

    static void register(StubServer s) {
        JsonObject main = Data.load("main.json").getAsJsonObject();
        JsonArray bikes = Data.load("nearby.json").getAsJsonObject().getAsJsonArray("bikes");
        Data d = s.data;
        // reminder ID -> reminder (with "On"/"Off" under "kind" and its owner under "Token").
        Map<String, JsonObject> reminders = new ConcurrentHashMap<>();

        // The id of a route's stop (names in the query as UTF-8), as the reminders and favourites
        // take it. The direction comes as 0/1 or as 1/2; a stop's id is the same in both.
        s.on("/tpBusAPI/ExpoAPI/ConvertStopID.aspx", r -> {
            JsonObject route = Data.find(d.routes, "routeName", r.p("BusName", ""));
            if (route == null || !r.p("GoBack", "").matches("[012]")) return null;
            for (String dir : List.of("0", "1")) {
                for (String stop : BusEndpoints.stopsOf(route, dir)) {
                    if (d.stop(stop).get("name").getAsString().equals(r.p("StationName", ""))) return stop;
                }
            }
            return null;
        });
        s.on("/tpBusAPI/ExpoAPI/ConvertYoubikeSno.aspx", r -> {
            JsonObject b = Data.find(bikes, "name", r.p("sna", ""));
            return b == null ? null : b.get("id").getAsString();
        });
        // A bus favourite's id is "route-direction-stop" ("10101-0-1001") or a plain stop id, read as
        // that stop on the first route through it, both directions.
        s.on("/travelplan/GetFavorites.aspx", r -> {
            JsonArray bus = new JsonArray();
            JsonArray ubike = new JsonArray();
            for (JsonElement e : list(r.json, "Bus")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                String[] p = id.split("-");
                JsonObject route = p.length == 3 ? d.route(p[0]) : null;
                for (JsonElement re : p.length == 1 ? d.routes : new JsonArray()) {
                    if (route == null && BusEndpoints.stopsOf(re.getAsJsonObject(), "0").contains(id)) route = re.getAsJsonObject();
                }
                for (String dir : p.length == 3 ? List.of(p[1]) : List.of("0", "1")) {
                    int i = route == null ? -1 : BusEndpoints.stopsOf(route, dir).indexOf(p[p.length - 1]);
                    if (i < 0) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("Id", id);
                    o.addProperty("goBack", dir);
                    o.addProperty("time", OlderBusEndpoints.code(route, dir, i, s.nowMinutes()));
                    o.addProperty("color", "#000000");
                    o.addProperty("routeId", route.get("routeID").getAsString());
                    bus.add(o);
                }
            }
            for (JsonElement e : list(r.json, "UBike")) {
                JsonObject b = Data.find(bikes, "id", e.getAsJsonObject().get("sno").getAsString());
                if (b == null) continue;
                Map<String, Object> now = NearbyEndpoints.bike(s, b, ubike.size(), 0, true);
                int cap = b.get("capacity").getAsInt();
                int avail = Integer.parseInt((String) now.get("availBike"));
                JsonObject o = new JsonObject();
                o.add("sno", b.get("id"));
                o.addProperty("tot", String.valueOf(cap));
                o.addProperty("sbi", String.valueOf(avail));
                o.add("sna", b.get("name"));
                o.add("ar", b.get("address"));
                o.addProperty("bemp", String.valueOf(cap - avail));
                o.addProperty("lat", b.get("lat").getAsString());
                o.addProperty("lng", b.get("lng").getAsString());
                ubike.add(o);
            }
            JsonObject out = ok();
            out.add("Bus", bus);
            out.add("UBike", ubike);
            return out;
        });

        // Bus reminders: Get{On,Off}Remind{,Create,Update,Delete}.aspx and GetRemind.aspx (both kinds).
        for (String kind : new String[]{"On", "Off", ""}) {
            s.on("/travelplan/Get" + kind + "Remind.aspx", r -> {
                JsonArray details = new JsonArray();
                for (JsonObject n : reminders.values()) {
                    if ((kind.isEmpty() || kind.equals(n.get("kind").getAsString()))
                            && n.get("Token").getAsString().equals(r.p("Token", ""))) {
                        details.add(n);
                    }
                }
                JsonObject out = ok();
                out.add("Details", details);
                if (kind.isEmpty()) out.addProperty("IsRemind", details.size() > 0);
                return out;
            });
        }
        for (String kind : new String[]{"On", "Off"}) {
            s.on("/travelplan/Get" + kind + "RemindCreate.aspx", r -> {
                JsonObject route = d.route(r.p("Route", ""));
                JsonObject stop = d.stop(r.p("StationID", ""));
                if (route == null || stop == null) return fail("unknown route or station");
                JsonObject n = new JsonObject();
                n.addProperty("ID", String.valueOf(IDS.getAndIncrement()));
                n.addProperty("kind", kind);
                n.addProperty("Token", r.p("Token", ""));
                n.addProperty("GoBack", r.p("GoBack", "0"));
                n.addProperty("IsOpen", "Y");
                if (r.p("BusID") != null) n.addProperty("BusID", r.p("BusID"));
                set(d, n, r);
                reminders.put(n.get("ID").getAsString(), n);
                JsonObject out = ok();
                out.add("ID", n.get("ID"));
                return out;
            });
            s.on("/travelplan/Get" + kind + "RemindUpdate.aspx", r -> {
                JsonObject n = reminders.get(r.p("ID", ""));
                if (n == null || !kind.equals(n.get("kind").getAsString())) return fail("no such reminder");
                if (d.route(r.p("Route", "")) == null || d.stop(r.p("StationID", "")) == null) return fail("unknown route or station");
                n.addProperty("IsOpen", "Y".equals(r.p("IsOpen")) ? "Y" : "N");
                if (r.p("BusID") != null) n.addProperty("BusID", r.p("BusID"));
                set(d, n, r);
                return ok();
            });
            s.on("/travelplan/Get" + kind + "RemindDelete.aspx", r -> {
                JsonObject n = reminders.get(r.p("ID", ""));
                if (n == null || !kind.equals(n.get("kind").getAsString())) return fail("no such reminder");
                reminders.remove(r.p("ID", ""));
                return ok();
            });
        }

        // Info centre: the messages shown now, grouped as real-time (types 0, 1, 5) and traffic news.
        s.on("/travelplan/GetMessage.aspx", r -> {
            JsonArray realtime = new JsonArray();
            JsonArray traffic = new JsonArray();
            List<String> rt = List.of("0", "1", "5");
            int now = s.nowMinutes();
            JsonArray all = main.getAsJsonArray("messages");
            for (int i = 0; i < all.size(); i++) {
                JsonObject m = all.get(i).getAsJsonObject();
                if (now < BusEndpoints.minutes(m.get("from").getAsString()) || now > BusEndpoints.minutes(m.get("to").getAsString())) continue;
                boolean isRt = rt.contains(m.get("type").getAsString());
                JsonArray groups = isRt ? realtime : traffic;
                String type = isRt ? "即時訊息" : "交通新聞";
                if (groups.size() == 0) {
                    JsonObject g = new JsonObject();
                    g.addProperty("Sort", 1);
                    g.addProperty("Color", "#5B4B9E");
                    g.addProperty("FontColor", "#FFFFFF");
                    g.addProperty("Type", type);
                    g.add("Content", new JsonArray());
                    groups.add(g);
                }
                JsonArray content = groups.get(0).getAsJsonObject().getAsJsonArray("Content");
                JsonObject c = new JsonObject();
                c.addProperty("Sort", content.size() + 1);
                c.add("Title", m.get("zh"));
                c.add("DateTime", m.get("date"));
                c.addProperty("Key", String.valueOf(i));
                content.add(c);
            }
            JsonObject out = ok();
            out.add("RealTimeGroups", realtime);
            out.add("TrafficGroups", traffic);
            return out;
        });
        s.on("/travelplan/GetMessageDetail.aspx", r -> {
            JsonArray all = main.getAsJsonArray("messages");
            String key = r.p("Key", "");
            if (!key.matches("\\d+") || Integer.parseInt(key) >= all.size()) return fail("no such message");
            JsonObject m = all.get(Integer.parseInt(key)).getAsJsonObject();
            JsonObject out = ok();
            out.add("Title", m.get("zh"));
            out.addProperty("Content", "<p>" + m.get("zh").getAsString() + "</p>");
            out.add("DateTime", m.get("date"));
            return out;
        });
        s.on("/travelplan/GetOnFoot.aspx", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : main.getAsJsonArray("pedestrianAreas")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("Title", a.get("zh"));
                o.add("Content", a.get("addrZh"));
                o.add("Url", a.get("url"));
                out.add(o);
            }
            return out;
        });

        // Problem reports: the items and kinds to choose from, and the report itself.
        s.on("/travelplan/GetReportItem.aspx", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : main.getAsJsonArray("problemItems")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("ItemName", p.get("item"));
                o.add("Sort", p.get("sort"));
                o.add("kinds", p.get("options"));
                items.add(o);
            }
            JsonObject out = ok();
            out.add("items", items);
            return out;
        });
        // The report of ProblemReport (an item and kind of main.json) or of the suggestion forms
        // SendMessage and SendMessage2 (a class and item of older_roads_and_suggestions.json).
        JsonArray suggestions = Data.load("older_roads_and_suggestions.json").getAsJsonObject().getAsJsonArray("suggestions");
        s.on("/tpBusAPI/expoapi/ReportQuestion.aspx", r -> {
            if ("file".equals(r.p("type"))) return r.p("id", "").isEmpty() ? "err" : "ok";
            JsonObject item = Data.find(main.getAsJsonArray("problemItems"), "item", r.p("class", ""));
            boolean ok = item != null && Data.strings(item.getAsJsonArray("options")).contains(r.p("kind", ""));
            for (JsonElement e : suggestions)
                ok |= e.getAsJsonObject().get("class").getAsString().equals(r.p("class", ""))
                        && e.getAsJsonObject().get("item").getAsString().equals(r.p("kind", ""));
            return ok && !r.p("content", "").isEmpty() ? String.valueOf(IDS.getAndIncrement()) : "err";
        });
    }

    /** The fields a create or update sends, with the names and reminder text they imply. */
    private static void set(Data d, JsonObject n, StubServer.Req r) {
        JsonObject route = d.route(r.p("Route", ""));
        n.addProperty("Route", route.get("routeID").getAsString());
        n.add("RouteName", route.get("routeName"));
        n.addProperty("RouteSubName", "往" + route.get("0".equals(n.get("GoBack").getAsString()) ? "destination" : "departure").getAsString());
        n.addProperty("StationID", r.p("StationID", ""));
        n.add("StationName", d.stop(r.p("StationID", "")).get("name"));
        if ("On".equals(n.get("kind").getAsString())) {
            n.addProperty("TIME_REMIND", r.p("TIME_REMIND", "5"));
            n.addProperty("BEGIN_REMIND", r.p("BEGIN_REMIND", ""));
            n.addProperty("END_REMIND", r.p("END_REMIND", ""));
            n.addProperty("Remind", n.get("BEGIN_REMIND").getAsString() + "~" + n.get("END_REMIND").getAsString()
                    + " 到站前" + n.get("TIME_REMIND").getAsString() + "分鐘提醒");
        } else {
            n.addProperty("Remind", "下車前一站提醒");
        }
    }

    private static JsonArray list(JsonObject json, String key) {
        return json != null && json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", true);
        o.addProperty("ErrorMsg", "");
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", false);
        o.addProperty("ErrorMsg", msg);
        return o;
    }
}

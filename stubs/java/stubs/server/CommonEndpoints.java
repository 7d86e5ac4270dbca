/*
 * Part of the stand-in for the app's web API server: push registration, push channels, app
 * version, the route lists that the start and the main screen fetch, and the taxi fleets.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * In this stub, registrations and channel subscriptions live only in the in-memory users map, and
 * the auth code is a name-based UUID of the device token, so registering the same token again
 * returns the same code and keeps its subscriptions; the version, channels, routes and taxis come
 * unchanged from the fixed data set.
 */
final class CommonEndpoints {
    private CommonEndpoints() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.on("/TPTS_API/PMS/userRegister", r -> {
            if (r.p("device_token", "").isEmpty()) return status("400", "device_token required");
            String code = UUID.nameUUIDFromBytes(r.p("device_token").getBytes()).toString();
            d.users.putIfAbsent(code, ConcurrentHashMap.newKeySet());
            return Map.of("status", "200", "auth_code", code);
        });
        s.on("/TPTS_API/PMS/userModify", r -> d.users.containsKey(r.p("auth_code", ""))
                ? status("200", "ok") : status("400", "unknown auth_code"));
        s.on("/TPTS_API/PMS/userSetChannel", r -> {
            String code = r.p("auth_code", "");
            String channel = r.p("channel_id", "");
            if (code.isEmpty()) return status("400", "auth_code required");
            Set<String> subs = d.users.computeIfAbsent(code, k -> ConcurrentHashMap.newKeySet());
            if (Data.find(d.app.getAsJsonArray("channels"), "channel_id", channel) == null) {
                return status("400", "unknown channel_id");
            }
            // subscride "0" subscribes, "1" unsubscribes; the messages are the ones the app reads.
            if ("0".equals(r.p("subscride"))) {
                return subs.add(channel) ? status("200", "ok") : status("400", "已訂閱此頻道");
            }
            return subs.remove(channel) ? status("200", "ok") : status("400", "此頻道尚未訂閱");
        });
        s.on("/FEXLine/API/getAllChannel", r -> d.app.getAsJsonArray("channels"));
        s.on("/TPTS_API/appVersion/getVersion", r -> {
            JsonElement v = d.app.getAsJsonObject("version").get(r.p("os", ""));
            return v == null ? Map.of("status", "false") : Map.of("status", "true", "version", v.getAsString());
        });
        s.on("/TPTS_API/bus/getAllRoutes", r -> {
            // The fields of the app's route table, one object per route.
            JsonArray out = new JsonArray();
            for (JsonElement e : d.routes) {
                JsonObject o = new JsonObject();
                for (String k : List.of("routeID", "routeName", "routeNameEn", "departure", "destination",
                        "departureEn", "destinationEn", "routeType", "city")) {
                    o.add(k, e.getAsJsonObject().get(k));
                }
                out.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("result", out);
            return res;
        });
        s.on("/TPTS_API/bus/v2/lightRouteList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : d.routes) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("lightRail") && o.get("lightRail").getAsBoolean()) out.add(o.get("routeName"));
            }
            return out;
        });
        s.on("/TPTS_API/taxi/getAllTaxiData", r -> {
            boolean zh = r.p("lang", "ZH").equalsIgnoreCase("ZH");
            JsonArray out = new JsonArray();
            for (JsonElement e : d.taxis) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("taxiName", Data.text(o, "taxiName", zh));
                o.remove("taxiNameEn");
                out.add(o);
            }
            return out;
        });
    }

    static Map<String, String> status(String status, String msg) {
        return Map.of("status", status, "msg", msg);
    }
}

/*
 * Part of the stand-in for the app's web API server: the older start-up, push, address, river-dock, beacon, message-form, marquee, upload and data-file endpoints that the older start, info and trip screens call,
 * answered from the shared data set in the older formats.
 * Data: older_info.json (addresses, the docks' water levels, the start-up switches, beacons) and
 * older_mapPoint.sqlite (made by tools/make-mappoint-sqlite.py from the shipped mapPoint script);
 * push settings, reminders, exported favourites, activity logs, screen records and counts are kept while it runs.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class OlderInfoEndpoints {
    private OlderInfoEndpoints() {
    }

    static void register(StubServer s) {
        JsonObject o = Data.load("older_info.json").getAsJsonObject();
        // device -> {bulletin, city news} push switches; device -> reminders (fields as GetPushData sends them).
        Map<String, String[]> devices = new ConcurrentHashMap<>();
        Map<String, List<String[]>> reminders = new ConcurrentHashMap<>();
        // exported favourites: code -> the uploaded SQLite file; uploaded activity logs; screen records; counted uses.
        Map<String, byte[]> favourites = new ConcurrentHashMap<>();
        List<byte[]> logs = new CopyOnWriteArrayList<>();
        List<Map<String, String>> screens = new CopyOnWriteArrayList<>();
        Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

        // Places whose address holds the asked text: records "_|", fields ",_" town, name, lon, lat.
        s.on("/tpBusAPI/ExpoAPI/GetAddressGps.aspx", r -> {
            String q = r.p("address", "");
            List<String> rows = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (q.isEmpty() || !a.get("name").getAsString().contains(q)) continue;
                rows.add(a.get("town").getAsString() + ",_" + a.get("name").getAsString() + ",_" + a.get("lon").getAsString()
                        + ",_" + a.get("lat").getAsString());
            }
            return String.join("_|", rows);
        });
        // A dock's water height in metres ([1]), its level swinging 0.5 m with a 12-hour tide.
        s.on("/tpbusapi/expoapi/DockWaterLev.aspx", r -> {
            JsonElement level = o.getAsJsonObject("docks").get(r.p("DockId", ""));
            if (level == null) return null;
            double tide = 0.5 * Math.sin(2 * Math.PI * s.nowMinutes() / 720.0);
            return r.p("DockId") + ",_" + String.format(java.util.Locale.ROOT, "%.2f", level.getAsDouble() + tide) + ",_" + s.nowMinutes() / 60 + ":"
                    + String.format("%02d", s.nowMinutes() % 60);
        });
        // type 0 registers a device and answers its switches (rows "&_": Success, bulletin ,_ city
        // news); type 1 sets them from remind and remindC (rows "_|", Success first).
        s.on("/tpBusAPI/PushAPI/GetPushDevice.aspx", r -> {
            String device = r.p("device", "");
            if ("1".equals(r.p("type"))) {
                devices.put(device, new String[]{r.p("remind", "0"), r.p("remindC", "0")});
                return "Success_|" + r.p("remind", "0") + ",_" + r.p("remindC", "0");
            }
            String[] on = devices.computeIfAbsent(device, k -> new String[]{"1", "1"});
            return "Success&_" + on[0] + ",_" + on[1];
        });
        // Action 3 deletes a device's reminder of a route, stop and direction; others add or replace it: "1".
        s.on("/tpBusAPI/PushAPI/UploadPushData.aspx", r -> {
            String path = OlderBusEndpoints.decode(r.p("Path", "")), stop = OlderBusEndpoints.decode(r.p("Stop", ""));
            String goBack = r.p("GoBack", "");
            List<String[]> mine = reminders.computeIfAbsent(r.p("Did", ""), k -> new CopyOnWriteArrayList<>());
            mine.removeIf(f -> f[0].equals(path) && f[1].equals(stop) && f[2].equals(goBack));
            if (!"3".equals(r.p("Action")))
                mine.add(new String[]{path, stop, goBack, String.join("|", r.p("Day", "").split(",")), r.p("Stime", ""), r.p("Smin", ""),
                        r.p("Etime", ""), r.p("Emin", ""), r.p("Btime", ""), r.p("IsOpen", ""), r.p("IsRemind", "0"),
                        OlderBusEndpoints.decode(r.p("EndStop", ""))});
            return "1";
        });
        // A device's reminders: rows "&_" after a count row, fields ",_" route, stop, direction, days
        // (uploaded "2," or "1,3", kept and answered joined with |: "2", "1|3"), from hour, minute,
        // to hour, minute, minutes before, on, remind, towards.
        s.on("/tpBusAPI/PushAPI/GetPushData.aspx", r -> {
            List<String[]> mine = reminders.getOrDefault(r.p("Did", ""), List.of());
            StringBuilder b = new StringBuilder(String.valueOf(mine.size()));
            for (String[] f : mine) b.append("&_").append(String.join(",_", f));
            return b.toString();
        });
        // Start-up switches: rows "|", fields ",_" site, item, value.
        s.on("/tpbusapi/ExpoAPI/GetOpenItem.aspx", r -> {
            List<String> rows = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("openItems")) rows.add(String.join(",_", Data.strings(e.getAsJsonArray())));
            return String.join("|", rows);
        });
        s.on("/tpbusapi/Logs/SQLite/mapPoint.sqlite", r -> new StubServer.Raw("application/octet-stream", Data.bytes("older_mapPoint.sqlite")));
        // The beacon of a Major and Minor (JSON POST): its station, whether to notify, title, link.
        s.on("/iBeaconService/Default/GetBeacon", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("STATIONID", "");
            out.addProperty("ISPUSH", false);
            out.addProperty("TITLE", "");
            out.addProperty("URL", "");
            for (JsonElement e : o.getAsJsonArray("beacons")) {
                JsonObject b = e.getAsJsonObject();
                if (!b.get("major").getAsString().equals(r.p("Major")) || !b.get("minor").getAsString().equals(r.p("Minor"))) continue;
                out.add("STATIONID", b.get("station"));
                out.add("ISPUSH", b.get("push"));
                out.add("TITLE", b.get("title"));
                out.addProperty("URL", s.baseUrl() + b.get("url").getAsString());
            }
            return out;
        });
        // A beacon's page (its url): its title, as a web page.
        s.on("/older/beacon.html", r -> {
            for (JsonElement e : o.getAsJsonArray("beacons"))
                if (e.getAsJsonObject().get("station").getAsString().equals(r.p("station")))
                    return StubServer.Raw.page(e.getAsJsonObject().get("title").getAsString(), "");
            return null;
        });
        // The activity log (a multipart SQLite file), kept; the number of logs kept so far.
        s.on("/TPBusAPI/ExpoAPI/PostResponse.aspx", r -> {
            byte[] file = part(r);
            if (file == null) return "False";
            logs.add(file);
            return String.valueOf(logs.size());
        });
        // A screen the user opened (device, screen name, OS and app versions, position), kept; the number kept so far.
        s.on("/ubehavior", r -> {
            screens.add(Map.copyOf(r.params));
            return String.valueOf(screens.size());
        });
        // One use of a function, counted: the count so far.
        s.on("/tpBusAPI/expoapi/countphone.aspx", r ->
                String.valueOf(counts.computeIfAbsent(r.p("type", ""), k -> new AtomicInteger()).incrementAndGet()));
        // Favourites under a five-digit code: output with a file keeps it ("Success", or "Exists"
        // when the code is taken); output without one asks whether the code is free ("NoFile");
        // input gives the kept file's address, or "False".
        s.on("/tpBusAPI/ExpoAPI/getfavorites.aspx", r -> {
            String code = OlderBusEndpoints.decode(r.p("Id", ""));
            if ("input".equals(r.p("Mode"))) return favourites.containsKey(code) ? s.baseUrl() + "/older/favorites.sqlite?Id=" + code : "False";
            byte[] file = part(r);
            if (file == null) return favourites.containsKey(code) ? "HasFile" : "NoFile";
            return favourites.putIfAbsent(code, file) == null ? "Success" : "Exists";
        });
        s.on("/older/favorites.sqlite", r -> {
            byte[] file = favourites.get(r.p("Id", ""));
            return file == null ? null : new StubServer.Raw("application/octet-stream", file);
        });
        // The taxi page's banner, whose address taxiinfo.aspx gives.
        s.on("/older/taxi_banner.png", r -> new StubServer.Raw("image/png", Data.bytes("older_taxi_banner.png")));
    }

    /** The file of a multipart upload (the part named "file"), or null when the request has none. */
    static byte[] part(StubServer.Req r) {
        String type = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        int i = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || i < 0) return null;
        byte[] body = r.raw;
        byte[] sep = ("--" + type.substring(i + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = find(body, sep, 0); at >= 0; ) {
            int next = find(body, sep, at + sep.length);
            if (next < 0) break;
            int head = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            String headers = new String(body, at, Math.max(0, head - at), StandardCharsets.ISO_8859_1);
            if (head > 0 && head < next && headers.contains("name=\"file\"")) {
                byte[] out = new byte[next - 2 - (head + 4)];
                System.arraycopy(body, head + 4, out, 0, out.length);
                return out;
            }
            at = next;
        }
        return null;
    }

    private static int find(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}

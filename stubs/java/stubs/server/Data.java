/*
 * Part of the stand-in for the app's web API server: the data set it answers from
 * (stubs/resources/stubserver/*.json on the class path) and the state that requests change.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Data {
    final JsonArray routes = load("routes.json").getAsJsonArray();
    final JsonArray stops = load("stops.json").getAsJsonArray();
    final JsonObject app = load("app.json").getAsJsonObject();
    final JsonArray taxis = load("taxis.json").getAsJsonArray();

    /** auth code -> subscribed push channel ids. */
    final Map<String, Set<String>> users = new ConcurrentHashMap<>();
    /** auth code -> get-on reminders. */
    final Map<String, List<JsonObject>> reminders = new ConcurrentHashMap<>();

    static JsonElement load(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) throw new IllegalStateException("missing stubserver/" + name);
            return JsonParser.parseString(StubServer.read(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A binary file of the data set (a picture, a database), as its bytes. */
    static byte[] bytes(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) throw new IllegalStateException("missing stubserver/" + name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject route(String id) {
        return find(routes, "routeID", id);
    }

    /** The stop with that id on either side: stopID for the outbound direction, backStopID for the return. */
    JsonObject stop(String id) {
        JsonObject o = find(stops, "stopID", id);
        return o != null ? o : find(stops, "backStopID", id);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    /** The field, or its "En" twin when the answer is not in Chinese. */
    static String text(JsonObject o, String key, boolean zh) {
        return o.get(zh || !o.has(key + "En") ? key : key + "En").getAsString();
    }
}

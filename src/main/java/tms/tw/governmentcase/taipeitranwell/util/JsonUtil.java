/*
 * Converts between JSON text and Java values in two ways: org.json gives flat string maps, and
 * Gson gives typed objects. Every parse catches its own exception, logs it through LogUtil and
 * returns a fallback. getMap and getGsonData return null on failure, while getList and
 * jsonStringToArray return an empty list. getList builds each of its items through getMap.
 * EmptyStringAsNullTypeAdapter is a Gson deserializer that is registered from outside.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * JSON 與物件轉換工具
 */
public class JsonUtil {

    /**
     * JSON 物件轉成字串對照表，值為 "null" 時以空字串取代；無法解析時回傳 null
     */
    public static HashMap<String, String> getMap(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> keyIter = jsonObject.keys();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                // JSONObject.NULL prints as "null", so a JSON null becomes "" on the next line. A
                // literal string "null" becomes "" in the same way. A nested object or array is
                // kept as its JSON text.
                String value = jsonObject.get(key).toString();
                map.put(key, "null".equals(value) ? "" : value);
            }
            return map;
        } catch (Exception e) {
            LogUtil.e(JsonUtil.class, "getMap", e);
        }
        return null;
    }

    /**
     * JSON 陣列轉成字串對照表清單；無法解析時回傳空清單
     */
    public static ArrayList<HashMap<String, String>> getList(String jsonString) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element makes getJSONObject throw, and the catch ends the loop. The
                // caller then gets the maps built before that element; for example, [{"a":1}, 5]
                // yields one map.
                list.add(getMap(jsonArray.getJSONObject(i).toString()));
            }
        } catch (Exception e) {
            LogUtil.e(JsonUtil.class, "getList", e);
        }
        return list;
    }

    /**
     * JSON 陣列轉成 List；無法解析時回傳空清單
     */
    public static List jsonStringToArray(String jsonString) {
        try {
            List list = new Gson().fromJson(jsonString, List.class);
            // Gson returns null for empty input, which falls through to the new empty list.
            // Elements come back as Gson's untyped values, so numbers arrive as Double.
            if (list != null) return list;
        } catch (Exception e) {
            LogUtil.e(JsonUtil.class, "jsonStringToArray", e);
        }
        return new ArrayList();
    }

    /**
     * JSON 轉物件；無法解析時回傳 null
     */
    public static <T> T getGsonData(String jsonString, Type type) {
        try {
            return new Gson().fromJson(jsonString, type);
        } catch (Exception e) {
            LogUtil.e(JsonUtil.class, "getGsonData", e);
        }
        return null;
    }

    /**
     * 取回應中 "result" 的內容轉物件；無法解析時回傳 null
     */
    public static <T> T getGsonDataResult(String jsonString, Type type) {
        try {
            // A missing "result" key gives null here, and Gson turns a null element into a null
            // result. A top-level array or primitive throws in getAsJsonObject and ends in the
            // catch.
            JsonElement result = JsonParser.parseString(jsonString).getAsJsonObject().get("result");
            return new Gson().fromJson(result, type);
        } catch (Exception e) {
            LogUtil.e(JsonUtil.class, "getGsonDataResult", e);
        }
        return null;
    }

    /**
     * 物件轉 JSON 字串
     */
    public static String getGsonString(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * 欄位為空字串時視為 null
     */
    public static class EmptyStringAsNullTypeAdapter<T> implements JsonDeserializer<T> {
        @Override
        public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Only a primitive holding "" is mapped to null. JSON null and objects go on to normal
            // deserialization with the same type.
            if (json.isJsonPrimitive() && json.getAsString().isEmpty()) return null;
            return context.deserialize(json, typeOfT);
        }
    }
}

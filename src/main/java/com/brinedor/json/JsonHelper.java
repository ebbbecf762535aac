package com.brinedor.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient JSON reads: a missing key, a null object or a value of another type gives null or 0
 * instead of an exception.
 */
public class JsonHelper {

    public static JSONObject getObject(JSONObject json, String key) {
        return json != null ? json.optJSONObject(key) : null;
    }

    public static JSONArray getArray(JSONObject json, String key) {
        return json != null ? json.optJSONArray(key) : null;
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array != null ? array.optJSONObject(index) : null;
    }

    public static String getString(JSONObject json, String key) {
        // isNull covers both a missing key and JSON null, which optString would otherwise give as
        // the text "null".
        return json != null && !json.isNull(key) ? json.optString(key, null) : null;
    }

    public static int getInt(JSONObject json, String key) {
        // A numeric string such as "12" reads as 12; 3.7 reads as 3.
        return json != null ? json.optInt(key, 0) : 0;
    }

    public static long getLong(JSONObject json, String key) {
        return json != null ? json.optLong(key, 0L) : 0L;
    }

    public static float getFloat(JSONObject json, String key) {
        return json != null ? (float) json.optDouble(key, 0d) : 0f;
    }
}

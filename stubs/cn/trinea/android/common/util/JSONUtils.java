package cn.trinea.android.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Trinea's JSONUtils (cn.trinea.android.common.util), which no registry serves:
 * written from the app's callers. Each getter reads one key of a JSON object and gives back the
 * default when the object is null, the key is missing, or its value has another type.
 */
public class JSONUtils {

    private JSONUtils() {
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        if (!has(json, key)) {
            return defaultValue;
        }
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        if (!has(json, key)) {
            return defaultValue;
        }
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static double getDouble(JSONObject json, String key, double defaultValue) {
        if (!has(json, key)) {
            return defaultValue;
        }
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(JSONObject json, String key, Boolean defaultValue) {
        if (!has(json, key)) {
            return defaultValue;
        }
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        if (!has(json, key)) {
            return defaultValue;
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        if (!has(json, key)) {
            return defaultValue;
        }
        try {
            return json.getJSONObject(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        if (!has(json, key)) {
            return defaultValue;
        }
        try {
            return json.getJSONArray(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    private static boolean has(JSONObject json, String key) {
        return json != null && key != null && json.has(key) && !json.isNull(key);
    }
}

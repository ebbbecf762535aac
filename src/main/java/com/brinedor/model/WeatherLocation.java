package com.brinedor.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The place a weather reading is for, from its "display_location" object.
 */
public class WeatherLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    public String city;
    public String country;

    /**
     * Null when the reading has no location.
     */
    public static WeatherLocation fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeatherLocation location = new WeatherLocation();
        // Missing keys become empty strings rather than null, so city and country can be shown
        // without checks.
        location.city = json.optString("city", "");
        location.country = json.optString("country", "");
        return location;
    }
}

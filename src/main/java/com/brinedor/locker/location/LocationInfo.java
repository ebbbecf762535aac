/*
 * Holds one geographic fix with its address parts, and parses it from a JSON object whose keys
 * match the field names. The location manager uses this parser to turn its cached JSON back into
 * an object.
 */
package com.brinedor.locker.location;

import java.io.Serializable;

import org.json.JSONObject;

import cn.trinea.android.common.util.JSONUtils;

public class LocationInfo implements Serializable {
    private static final long serialVersionUID = -2306852346259646963L;

    public double latitude;
    public double longitude;
    public String country;
    public String city;
    public String province;
    public String address;
    public String description;
    public String district;

    /**
     * A null object gives null. Otherwise, a missing key falls back to 0.0 for the coordinates and
     * to an empty string for each text field.
     */
    public static LocationInfo fromJson(JSONObject object) {
        LocationInfo info = null;
        if (object != null) {
            info = new LocationInfo();
            info.latitude = JSONUtils.getDouble(object, "latitude", 0.0);
            info.longitude = JSONUtils.getDouble(object, "longitude", 0.0);
            info.country = JSONUtils.getString(object, "country", "");
            info.city = JSONUtils.getString(object, "city", "");
            info.province = JSONUtils.getString(object, "province", "");
            info.address = JSONUtils.getString(object, "address", "");
            info.description = JSONUtils.getString(object, "description", "");
            info.district = JSONUtils.getString(object, "district", "");
        }
        return info;
    }

}

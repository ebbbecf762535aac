/*
 * Geocoding result that gives city, country and formatted address either from pre-localized fields
 * or from its typed address components. When localized is true, each of those getters returns its
 * stored localized string. Otherwise they fall back to the plain address or to AddressUtils
 * lookups, which return an empty string on no match.
 */
package com.obrora.geocode;

import com.obrora.enums.GeocodeLocationType;

import java.util.ArrayList;

public class GeocodeResult {

    private String address;
    private ArrayList<AddressComponent> components;
    private GeocodeLocationType locationType;

    private String localizedCity, localizedCountry;
    private boolean localized;
    private String localizedAddress;

    public String getFormattedAddress() {
        return localized ? localizedAddress : address;
    }

    public ArrayList<AddressComponent> getComponents() {
        return components;
    }

    public GeocodeLocationType getLocationType() {
        return locationType;
    }

    public String getCity() {
        if (localized) {
            return localizedCity;
        }
        // City prefers a political locality component and falls back to a political sublocality.
        // If neither is found, the result is an empty string.
        if (!AddressUtils.findNameByTypes(this, AddressType.POLITICAL, AddressType.LOCALITY).equals(""))
            return AddressUtils.findNameByTypes(this, AddressType.POLITICAL, AddressType.LOCALITY);
        return AddressUtils.findNameByTypes(this, AddressType.POLITICAL, AddressType.SUBLOCALITY);
    }

    public String getCountry() {
        if (localized) {
            return localizedCountry;
        }
        return AddressUtils.findNameByTypes(this, AddressType.POLITICAL, AddressType.COUNTRY);
    }
}

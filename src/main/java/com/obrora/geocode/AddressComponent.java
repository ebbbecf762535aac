/*
 * One geocoded address part: its short name and the AddressType tags that classify it.
 */
package com.obrora.geocode;

import java.util.ArrayList;

public class AddressComponent {
    private String shortName;
    private ArrayList<AddressType> types = new ArrayList<AddressType>();

    public String getShortName() {
        return shortName;
    }

    public ArrayList<AddressType> getTypes() {
        return types;
    }
}

/*
 * Returns the short name of the first component whose tags include every requested type, in any
 * order, or an empty string if none does. With no types given, the first component matches.
 */
package com.obrora.geocode;

import java.util.ArrayList;
import java.util.Collections;

public class AddressUtils {
    public static String findNameByTypes(GeocodeResult geocode, AddressType... types) {
        ArrayList<AddressType> arrayList = new ArrayList<AddressType>();
        Collections.addAll(arrayList, types);
        for (int i = 0; i < geocode.getComponents().size(); i++) {
            if (geocode.getComponents().get(i).getTypes().containsAll(arrayList)) {
                return geocode.getComponents().get(i).getShortName();
            }
        }
        return "";
    }
}

/*
 * Loads the native "security" library when the class loads; getKey passes straight to the native
 * lookup.
 */
package com.brinedor.security;

public class LockerKeyStore {

    static {
        System.loadLibrary("security");
    }

    public static String getKey(String key){
        return getApiValueByKey(key);
    }

    public static native String getApiValueByKey(String key);
}

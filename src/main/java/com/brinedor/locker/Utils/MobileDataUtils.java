package com.brinedor.locker.Utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Mobile data on or off. Switching needs a system permission, so a refused switch leaves the
 * state as it was.
 */
public class MobileDataUtils {

    /**
     * With enable null this only reads; otherwise it switches. Returns the state afterwards.
     */
    public static boolean mobileDataEnabled(Context context, Boolean enable) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service this reports off and switches nothing.
        if (tm == null) {
            return false;
        }
        if (enable != null) {
            try {
                // setDataEnabled is found by reflection. A missing method or a refused permission
                // ends in the catch, and the state stays unchanged.
                Method method = TelephonyManager.class.getMethod("setDataEnabled", boolean.class);
                method.invoke(tm, enable.booleanValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The state is read back after a switch so the caller sees the real result. A failed read
        // reports off.
        try {
            Method method = TelephonyManager.class.getMethod("getDataEnabled");
            return (Boolean) method.invoke(tm);
        } catch (Exception e) {
            return false;
        }
    }
}

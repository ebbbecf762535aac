package com.brinedor.locker.Utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Colour from 0-255 channels and an alpha from 0 to 1.
     */
    public static int rgba(int red, int green, int blue, float alpha) {
        // Example: alpha 0.5 gives round(127.5) = 128.
        return Color.argb(Math.round(alpha * 255), red, green, blue);
    }

    /**
     * One colour for each number key, 1 to 9 then 0; a new array each call.
     */
    public static int[] getDefaultColors() {
        // Index 0 is key 1 and index 9 is key 0; callers may change their copy freely.
        return new int[]{
                Color.rgb(244, 67, 54), Color.rgb(233, 30, 99), Color.rgb(156, 39, 176),
                Color.rgb(63, 81, 181), Color.rgb(33, 150, 243), Color.rgb(0, 150, 136),
                Color.rgb(76, 175, 80), Color.rgb(255, 152, 0), Color.rgb(255, 87, 34),
                Color.rgb(96, 125, 139)};
    }
}

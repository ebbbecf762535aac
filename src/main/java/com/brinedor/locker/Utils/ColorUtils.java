package com.brinedor.locker.Utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Colour from 0-255 channels and an alpha from 0 to 1.
     */
    public static int rgba(int red, int green, int blue, float alpha) {
        return Color.argb(Math.round(alpha * 255), red, green, blue);
    }
}

package com.obrora.model;

import android.graphics.RectF;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A photo-compose layout: imageCount masks placed on a width x height canvas (360x640 for the
 * built-in ones). scale maps canvas units to pixels for the screen being drawn.
 */
public class TPhotoComposeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Static, so one scale serves every layout, and it must be set for the current screen before
     * scaled values are read. At 1.0, canvas units are pixels.
     */
    public static float scale = 1.0f;

    public int resId;
    public int backgroundColor;
    public int imageCount;
    public float width;
    public float height;
    public ArrayList<TPhotoMaskInfo> photoMaskInfoArray;

    public static float getScaledValue(float value) {
        return value * scale;
    }

    public static RectF getScaledRect(RectF rect) {
        // For example, with scale 2 the rect 10,20,110,220 becomes 20,40,220,440.
        return new RectF(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
    }
}

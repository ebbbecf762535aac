package com.brinedor.locker.theme.views.model;

import android.graphics.Color;

public class TFlipClockInfo extends TBaseInfo {
    private static final long serialVersionUID = 1L;

    public String fontPath;
    public float textSize;
    public int textColor = Color.WHITE;
    /**
     * Transparent by default, so only the text shows unless a theme sets a colour.
     */
    public int bgColor = Color.TRANSPARENT;
    public int splitdotSize;
}

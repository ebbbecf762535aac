package com.brinedor.locker.theme.views.model;

import android.graphics.Color;

public class TFlipClockNumInfo extends TBaseInfo {
    private static final long serialVersionUID = 1L;

    public String fontPath;
    public float textSize;
    /**
     * White by default, like the other text decorations of a theme.
     */
    public int textColor = Color.WHITE;
    public int bgColor = Color.TRANSPARENT;
    /** 0-3: the digit of HH:MM this view shows. */
    public int timeIndex;
}

package com.brinedor.locker.theme.views.model;

import android.graphics.Color;

public class TLocationInfo extends TBaseInfo {
    private static final long serialVersionUID = 1L;

    /** 1 country, 2 city, 3 district. */
    public int locationType;
    public String fontPath;
    public float textSize;
    public int textColor = Color.WHITE;
    /**
     * Transparent by default; a theme sets it to put a backing behind the text.
     */
    public int bgColor = Color.TRANSPARENT;
    public int gravity;
}

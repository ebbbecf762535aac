package com.brinedor.locker.theme.views.model;

import android.graphics.Color;

public class TWeatherInfo extends TBaseInfo {
    private static final long serialVersionUID = 1L;

    /** 1 icon, 2 description, 3 temperature, 4 humidity, 5 wind. */
    public int weatherType;
    public String fontPath;
    public float textSize;
    /**
     * White by default; unlike most text decorations there is no background colour field.
     */
    public int textColor = Color.WHITE;
}

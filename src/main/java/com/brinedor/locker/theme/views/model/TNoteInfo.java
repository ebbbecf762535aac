package com.brinedor.locker.theme.views.model;

import android.graphics.Color;

public class TNoteInfo extends TBaseInfo {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until the theme sets it.
     */
    public String text;
    public String fontPath;
    public float textSize;
    public int textColor = Color.WHITE;
    public int bgColor = Color.TRANSPARENT;
    public int gravity;
}

package com.brinedor.locker.theme.views.model;

import android.graphics.Color;

public class TBatteryInfo extends TBaseInfo {
    private static final long serialVersionUID = 1L;

    public String fontPath;
    public float textSize;
    public int textColor = Color.WHITE;
    public int bgColor = Color.TRANSPARENT;
    public String filePath;
    /**
     * This is a Boolean object, so it can be null as well as TRUE or FALSE.
     */
    public Boolean leftImage = Boolean.TRUE;
}

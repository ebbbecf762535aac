package com.brinedor.locker.theme.views.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.brinedor.locker.theme.ThemeFiles;

import java.io.Serializable;

/**
 * One password indicator of the lock-screen keypad; the locker twin of AppLockNumberIndicatorInfo.
 */
public class ThemeIndicatorInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int themeid;
    public String defaultbgfilePath;
    public String selectedbgfilePath;
    /**
     * Alpha 38 of 255 is about 15% white, a faint dot when no image is set.
     */
    public int defaultColor = Color.argb(38, 255, 255, 255);
    public boolean isColorFilter;

    /**
     * Loads from "theme_<themeid>" or an "assets://" path; null for an empty name.
     */
    public Bitmap getBitmapByFileName(Context context, String fileName) {
        Bitmap bmp = null;
        if (!TextUtils.isEmpty(fileName)) {
            // Always reads the theme's own folder; unlike ThemeNumberInfo there is no themeid -1
            // case.
            bmp = ThemeFiles.loadThemeBitmap(context, ThemeInfo.getFolderName(this.themeid), fileName);
        }
        return bmp;
    }
}

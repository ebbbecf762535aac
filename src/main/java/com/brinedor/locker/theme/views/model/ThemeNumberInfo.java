package com.brinedor.locker.theme.views.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.locker.theme.ThemeFiles;

import java.io.Serializable;

/**
 * One key of the lock-screen keypad; the locker twin of AppLockNumberButtonInfo. frame is on a
 * 360-wide grid.
 */
public class ThemeNumberInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int themeid;
    public String defaultbgfilePath;
    public String selectedbgfilePath;
    public int textColor = Color.WHITE;
    public float textSize;
    public String textValue;
    /**
     * Null or empty means unplaced; initNumberBtnsFrames then gives the key its default slot.
     */
    public RectF frame;
    public float scaleValue;
    public boolean isDrawText;
    public boolean isColorFilter;

    /**
     * Loads from "theme_<themeid>" or an "assets://" path; null for an empty name. The photo keys
     * (themeid -1) are the ones the custom password editor saves in the app lock's theme folder.
     */
    public Bitmap getBitmapByFileName(Context context, String fileName) {
        Bitmap bmp = null;
        if (!TextUtils.isEmpty(fileName)) {
            // themeid -1 is not a folder of this locker, because its files live with the app lock.
            if (this.themeid == -1) {
                bmp = ThemeFileUtils.loadThemeBitmap(context, AppLockCustomThemeInfo.getFolderName(-1), fileName);
            } else {
                bmp = ThemeFiles.loadThemeBitmap(context, ThemeInfo.getFolderName(this.themeid), fileName);
            }
        }
        return bmp;
    }
}

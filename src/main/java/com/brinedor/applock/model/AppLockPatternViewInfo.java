/*
 * Holds a pattern-lock theme's text and line colors, line width and background image file names,
 * and loads those images from the folder of themeId. createDefaultPatternViewInfo sets white
 * texts, a fixed line color and a line width of 3.
 */
package com.brinedor.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.brinedor.applock.ThemeFileUtils;

import java.io.Serializable;

public class AppLockPatternViewInfo implements Serializable{

    private static final long serialVersionUID = -578712106160347001L;

    public int   themeId;


    public String  selectedbgfilePath;  //点亮背景载图
    public String  defaultbgfilePath;   //不点亮背景


    public int cancelTextColor;
    public int tipTextColor;


    public int drawLineColor;
    public int drawLineSize;

    public static AppLockPatternViewInfo createDefaultPatternViewInfo()
    {
        AppLockPatternViewInfo info = new AppLockPatternViewInfo();
        info.cancelTextColor = Color.WHITE;
        info.tipTextColor = Color.WHITE;
        info.drawLineColor = Color.parseColor("#90e8eb");
        info.drawLineSize = 3;

        return info;
    }

    /**
     * 根据文件名获取图片
     */
    public Bitmap getBitmapByFileName(Context context, String fileName)
    {
        // TextUtils.isEmpty covers both null and empty names, so no load is attempted for them;
        // the folder name is built like AppLockPatternThemeInfo.getFolderName, so themeId 7 reads
        // from theme_7.
        if(!TextUtils.isEmpty(fileName))
        {
            return ThemeFileUtils.loadThemeBitmap(context, "theme_"+ String.valueOf(themeId), fileName );
        }

        return null;
    }

}

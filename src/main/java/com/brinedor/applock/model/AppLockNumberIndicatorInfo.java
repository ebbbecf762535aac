/*
 * Serializable settings for one number-lock indicator: theme id, default and selected image names,
 * a default colour and a colour-filter flag. Images come from the "theme_" plus themeid folder.
 */
package com.brinedor.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.brinedor.applock.ThemeFileUtils;

import java.io.Serializable;

public class AppLockNumberIndicatorInfo implements Serializable {
	private static final long serialVersionUID = -8706709571703034081L;
	
	public int themeid;
	public String defaultbgfilePath;
	public String selectedbgfilePath;
	/**
	 * The default colour is white at alpha 38 of 255, roughly 15% opacity.
	 */
	public int defaultColor = Color.argb(38, 255, 255, 255);
	public boolean isColorFilter;
	
	/**
	 * Returns null for a null or empty name and skips loading entirely.
	 */
	public Bitmap getBitmapByFileName(Context context,String fileName){
		Bitmap bmp = null;
		if(!TextUtils.isEmpty(fileName)){
			bmp = ThemeFileUtils.loadThemeBitmap(context, "theme_" + String.valueOf(this.themeid), fileName);
		}
		return bmp;
	}
}

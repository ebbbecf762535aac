/*
 * Serializable settings for one custom lock button, covering background image file names, text
 * colour, size, font and value, frame, scale, and the draw-text and colour-filter flags.
 * getBitmapByFileName loads a named image from this button's theme folder.
 */
package com.brinedor.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.brinedor.applock.ThemeFileUtils;

import java.io.Serializable;

public class AppLockCustomButtonInfo implements Serializable{
	private static final long serialVersionUID = -4683002889618343580L;
	
	public String defaultbgfilePath;
	public String selectedbgfilePath;
	
	public int themeid;
	public int textColor = Color.WHITE;
	public float textSize;
	public String textFontPath;
	public String textValue;
	public RectF frame;
	public float scaleValue;
	public boolean isDrawText;
	public boolean isColorFilter;
	
	/**
	 * A null or empty name returns null without loading anything. Otherwise the folder is "theme_"
	 * plus themeid, so themeid 12 reads from theme_12, and the loader's result is returned as is.
	 */
	public Bitmap getBitmapByFileName(Context context,String fileName){
		Bitmap bmp = null;
		if(!TextUtils.isEmpty(fileName)){
			bmp = ThemeFileUtils.loadThemeBitmap(context, "theme_" + String.valueOf(this.themeid),
                    fileName);
		}
		return bmp;
	}
}

/*
 * Serializable settings for one number button: image names, text colour, size, font and value,
 * frame, scale with its duration, and the draw-text and colour-filter flags. getBitmapByFileName
 * loads a named image from the button's theme folder.
 */
package com.brinedor.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.brinedor.applock.ThemeFileUtils;

import java.io.Serializable;

public class AppLockNumberButtonInfo implements Serializable{
	private static final long serialVersionUID = -2979954883058106521L;
	
	public String defaultbgfilePath;
	public String selectedbgfilePath;
	public int themeid;
	public int textColor = Color.WHITE;
	public float textSize;
	public String textFontPath;
	public String textValue;
	public RectF frame;
	public float scaleValue;
	public long scaleDuration;
	public boolean isDrawText;
	public boolean isColorFilter;
	
	/**
	 * A null or empty name returns null. Otherwise the image is read from "theme_" plus themeid,
	 * so themeid 5 reads from theme_5, and the loader's result is returned unchanged.
	 */
	public Bitmap getBitmapByFileName(Context context,String fileName){
		Bitmap bmp = null;
		if(!TextUtils.isEmpty(fileName)){
			bmp = ThemeFileUtils.loadThemeBitmap(context, "theme_" + String.valueOf(this.themeid), fileName);
		}
		return bmp;
	}
}

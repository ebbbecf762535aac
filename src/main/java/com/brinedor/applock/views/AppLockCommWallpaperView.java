/*
 * Shows a full-size, center-cropped wallpaper image with an optional solid-color mask layered
 * above it. Each load method picks a bitmap source: the theme manager's wallpaper path, its
 * blurred wallpaper, or a number or pattern theme's wallpaper from bundled assets or the theme
 * cache. It records that choice in mode and replaces the image only when a non-null bitmap comes
 * back. Every constructor runs initViews, which registers a receiver for the wallpaper changed and
 * refresh actions, and onDetachedFromWindow unregisters it. setForeMaskColor and setBlurAlpha both
 * use the mask view, so addMaskView with a non-zero color must run first.
 */
package com.brinedor.applock.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.locker.prefs.PrefKeys;

public class AppLockCommWallpaperView extends FrameLayout {
	/**
	 * Source of the current image: 0 for the default wallpaper, 1 for the blurred wallpaper, 2 for
	 * a number or pattern theme. Each loader sets it before loading, so it changes even when the
	 * load fails.
	 */
	int mode = 0;
	private ImageView wallpaperView;
	private View     maskView;
	/**
	 * Each view has its own receiver, built with a reference to this view and registered from
	 * initViews through registerThemeReceiver.
	 */
	private BroadcastReceiver themeReceiver = new WallpaperReceiver(this);
	public void registerThemeReceiver(){
		   IntentFilter intentFilter = new IntentFilter();
	     intentFilter.addAction(PrefKeys.ACTION_WALLPAPER_CHANGED);
	     intentFilter.addAction(PrefKeys.ACTION_WALLPAPER_REFRESH);
	     this.getContext().registerReceiver(themeReceiver, intentFilter);
	}
	
	
	public AppLockCommWallpaperView(Context context) {
		super(context);
		initViews();
	}
	
	public AppLockCommWallpaperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public AppLockCommWallpaperView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}
	
	private void initViews() {
		wallpaperView = new ImageView(getContext());
		wallpaperView.setBackgroundColor(Color.TRANSPARENT);
	    wallpaperView.setScaleType(ScaleType.CENTER_CROP);
	
	    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    wallpaperView.setLayoutParams(layoutParams);
	    // Gravity is set on the same params object already passed to setLayoutParams, so it still
	    // applies when the child is added.
	    layoutParams.gravity=Gravity.CENTER;
		// Index 0 keeps the wallpaper beneath the mask that addMaskView inserts at index 1.
		addView(wallpaperView,0);
		registerThemeReceiver();
	}
	
	public void loadDefaultWallpaper() {
		mode = 0;
		// Lookup or decode failures are printed and swallowed, leaving the previous image on
		// screen.
		try { 
		    String path = AppLockThemeManager.getInstance().getWallpaperPath();
		    Bitmap bitmap = ThemeFileUtils.loadThemeBitmap(getContext(), "", path);
		    
	    	if (bitmap != null) {
			   wallpaperView.setImageBitmap(bitmap);
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void addMaskView(int maskColor) {
	    // A color of 0 adds no mask, so maskView stays as it was, possibly null.
	    if(maskColor!=0){
	    	 maskView =new View(getContext());
	    	 maskView.setBackgroundColor(maskColor);
	         LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		     maskView.setLayoutParams(layoutParams);
		     layoutParams.gravity=Gravity.CENTER;
			addView(maskView,1);
	    }
	}
	
	public void setWallpaperBackground(int color) {
		// A color of 0 counts as no color and keeps the transparent background from initViews or
		// an earlier call.
		if(color!=0){
		    try {
				wallpaperView.setBackgroundColor(color);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void loadCustomWallpaper() {
		mode = 1;
		try {
			Bitmap bitmap = AppLockThemeManager.getBlurredWallpaper();
	    	if (bitmap != null) {
			   wallpaperView.setImageBitmap(bitmap);
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadNumberTheme(int themeId, int type) {
		mode = 2;
		String path = "";
		 // Type 1 reads the bundled asset copy and type 0 reads the theme cache directory. Any
		 // other type leaves path empty, so the theme_0 asset is used.
		 if(type==1){
			 path="assets://"+AppLockNumThemeInfo.getFolderName(themeId) +"/wallpaper.jpg"; 
		 }else if(type==0){
		    String cachePath = ThemeFileUtils.getThemeCache().getDirectory();
		    path = cachePath+"/"+ AppLockNumThemeInfo.getFolderName(themeId) +"/wallpaper.jpg";
		 }
		if (TextUtils.isEmpty(path)) {
			path="assets://theme_0/wallpaper.jpg"; 
		}
		try {
			Bitmap bitmap = ThemeFileUtils.loadThemeBitmap(getContext(), "", path);
			if (bitmap != null) {
				wallpaperView.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void loadPatternTheme(int themeId, int type) {
		mode = 2;
		String path = "";
		 if(type==1){
			 path="assets://"+AppLockPatternThemeInfo.getFolderName(themeId) +"/wallpaper.jpg"; 
		 }else if(type==0){
			 // Unlike number themes, the cached file name comes from the theme's bgImagePath. If
			 // the manager has no theme for this id, path stays empty and the theme_3 asset is
			 // used.
			 AppLockPatternThemeInfo theme = AppLockThemeManager.getInstance().getPatternTheme(themeId);
			 if(theme!=null){
		        String cachePath =  ThemeFileUtils.getThemeCache().getDirectory();
		        path = cachePath+"/"+ AppLockPatternThemeInfo.getFolderName(themeId) +"/"+theme.bgImagePath;
			 }
		 }
		if (TextUtils.isEmpty(path)) {
			path="assets://theme_3/wallpaper.jpg"; 
		}
		try {
			Bitmap bitmap = ThemeFileUtils.loadThemeBitmap(getContext(), "", path);
			if (bitmap != null) {
				wallpaperView.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void setForeMaskColor(int maskColor){
		maskView.setBackgroundColor(maskColor);
	}
	
	public void setBlurAlpha(float alpha) {
		wallpaperView.setAlpha(alpha);
		maskView.setAlpha(alpha);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			// Unregistering a receiver that is not registered throws, and that is ignored here.
			getContext().unregisterReceiver(themeReceiver);
		} catch (Exception e) {
			
		}
	}

}

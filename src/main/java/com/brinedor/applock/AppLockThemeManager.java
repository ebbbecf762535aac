/*
 * Keeps the app-lock theme catalog in a lazily created singleton. Number-pad themes and pattern
 * themes are read as JSON strings from the theme cache, then built-in themes whose IDs are not yet
 * present are appended, along with four custom photo-frame themes with IDs 8–11. Callers look
 * themes up by ID, and saveNumTheme or savePatternTheme inserts or replaces one entry and then
 * rewrites the whole list under the same cache key it was loaded from. For the custom themes,
 * getComposeInfo and getViewInfo turn the IDs 8–11 into a 360×640 photo-mask layout and a matching
 * ten-button layout. Static helpers find the wallpaper file, cache a decoded blurred wallpaper
 * bitmap, schedule a delayed wallpaper save and shrink bitmaps to even dimensions.
 */
package com.brinedor.applock;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import com.brinedor.applock.model.AppLockCusotmViewInfo;
import com.brinedor.applock.model.AppLockCustomButtonInfo;
import com.brinedor.applock.model.AppLockCustomIndicatorInfo;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockNumberButtonInfo;
import com.brinedor.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.applock.model.AppLockNumberViewInfo;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.applock.model.AppLockPatternViewInfo;
import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.Utils.cache.CacheCallback;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.privacyguard.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obrora.enums.ImageSourceType;
import com.obrora.model.TPhotoComposeInfo;
import com.obrora.model.TPhotoMaskInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The lists are plain ArrayLists handed straight to callers by the getters, so anything a caller
 * adds, removes or edits in a returned list changes this manager's state, and that change is
 * written out on the next saveNumThemes or savePatternThemes. No method here synchronizes on the
 * lists.
 */
public class AppLockThemeManager {
	/**
	 * Set once by getInstance and then returned by every later getInstance call.
	 */
	private static AppLockThemeManager instance = null;
	/**
	 * Built in the constructor.
	 */
	private ArrayList<AppLockCustomThemeInfo> themeInfos = null;
    /**
     * Number-pad themes, newest saved first. loadNumThemes may replace this reference with a list
     * parsed from JSON. saveNumThemes writes it back under the same "kMyNumInfoFileName" key.
     */
    private ArrayList<AppLockNumThemeInfo> numThemes = null;
    /**
     * Starts empty in the constructor. getCachedNumThemes hands it out and getCachedNumTheme
     * searches it.
     */
    private ArrayList<AppLockNumThemeInfo> cachedNumThemes = null;

    /**
     * Pattern themes. Loaded, merged with the defaults and saved in the same way as numThemes,
     * under the "kMyPatternInfoFileName" key.
     */
    private ArrayList<AppLockPatternThemeInfo> patternThemes = null;
    /**
     * Reusable list that getPatternThemes empties and refills from patternThemes.
     * getPatternSnapshotTheme searches only this list.
     */
    private ArrayList<AppLockPatternThemeInfo> patternThemeSnapshot = null;

    /**
     * Custom photo-frame themes. They are never loaded from or saved to the cache here, so after
     * construction the list holds just the four entries added by addCustomThemes.
     */
    private ArrayList<AppLockCustomThemeInfo> customThemes = null;

    /**
     * Shared across all instances. It holds the last decoded blurred wallpaper until it is
     * recycled, so getBlurredWallpaper does not decode the file again on each call.
     */
    static Bitmap wallpaperBitmap;

	/**
	 * The order of steps matters. Every list is created first, so a failed or missing cache read
	 * leaves an empty list rather than null. The cached themes are loaded next. The built-in
	 * themes are added last, so a saved theme with a built-in ID keeps its saved version instead
	 * of being duplicated.
	 */
	public AppLockThemeManager(){
		themeInfos = new ArrayList<AppLockCustomThemeInfo>();
        numThemes = new ArrayList<AppLockNumThemeInfo>();
        patternThemes = new ArrayList<AppLockPatternThemeInfo>();
        customThemes = new ArrayList<AppLockCustomThemeInfo>();
        cachedNumThemes = new ArrayList<AppLockNumThemeInfo>();
        patternThemeSnapshot = new ArrayList<AppLockPatternThemeInfo>();
        // Each load replaces the list field with the Gson result when the cache holds a string, so
        // the empty lists made just above survive only when nothing was read or parsing failed.
        loadNumThemes();
        loadPatternThemes();

        // Gson returns null for an empty string or the JSON literal null. These checks put back an
        // empty list so that the hasNumTheme and hasPatternTheme loops in addDefaultThemes can
        // call size().
        if(numThemes == null)
        {
            numThemes = new ArrayList<AppLockNumThemeInfo>();
        }

        if(patternThemes == null )
        {
            patternThemes = new ArrayList<AppLockPatternThemeInfo>();
        }

        // Appends number themes 2, 1 and 0 and pattern themes 3 and 4 where their IDs are missing,
        // then adds the four custom themes.
        addDefaultThemes();
	}

	/**
	 * Double-checked creation: the outer null test skips the lock once the instance exists, and
	 * the inner test stops two threads that both passed the outer test from each building a
	 * manager.
	 */
	public static AppLockThemeManager getInstance() {
		if (instance == null) {
			synchronized (AppLockThemeManager.class) {
			  if (instance == null) {
			  	instance = new AppLockThemeManager();
			  }
			}
		}
		return instance;
	}
	
	/**
	 * Reports true only when the theme cache folder for theme ID -1 exists and holds all ten digit
	 * images, num_1.png through num_9.png and then num_0.png. It returns false at the first
	 * missing file. An existing but empty folder also gives false.
	 */
	public boolean hasNumberImages() {
		// Folder path is the cache directory plus "/" plus the name
		// AppLockCustomThemeInfo.getFolderName gives for -1. The same -1 is the themeid that the
		// createXxxViewInfo methods put on their buttons.
		String folderName = ThemeFileUtils.getThemeCache().getDirectory() + "/" + AppLockCustomThemeInfo.getFolderName(-1);
		
		File file = new File(folderName);
		if(file.exists()) {
			// The index maps to the digit file: i = 0 checks num_1.png, i = 8 checks num_9.png,
			// and i = 9 checks num_0.png, the same order as the button lists built below.
			for(int i = 0; i < 10;i++) {
				String filename = "";
				if(i < 9) {
					filename = "num_"+ (i + 1) + ".png";
				} else if(i == 9){
					filename = "num_0" + ".png";
				}
				String fullfilePath = folderName + "/" + filename;
				file = new File(fullfilePath);
				if(!file.exists()) {
					return false;
				}
			}
		}
		else {
			// No folder at all means no images, so the per-file loop is skipped.
			return false;
		}
		return true;
	}
	
	/**
	 * Maps the custom theme IDs 8, 9, 10 and 11 used in addCustomThemes to the mask layouts with
	 * resId 100, 101, 102 and 103. Any other value falls back to layout 100. Each call builds a
	 * new object, so a caller may change the result without affecting later calls.
	 */
	public TPhotoComposeInfo getComposeInfo( int resId ) {
		
		TPhotoComposeInfo composeInfo = null;
		if(resId==8) {
			composeInfo = buildComposeInfo100();
		}
		else if( resId == 9 ) {
			composeInfo = buildComposeInfo101();
		}
		else if( resId == 10 ) {
			composeInfo = buildComposeInfo102();
		}
		else if( resId == 11 ) {
			composeInfo = buildComposeInfo103();
		}
		else {
			composeInfo = buildComposeInfo100();
		}
		return composeInfo;
	}

	/**
	 * Maps the same IDs 8–11 to the button layout that pairs with each mask layout from
	 * getComposeInfo. Any other value falls back to the default layout, which sets no button
	 * frames.
	 */
	public AppLockCusotmViewInfo getViewInfo(int resType) {
		AppLockCusotmViewInfo viewInfo = null;
		if(resType == 8) {
			viewInfo = createDefaultViewInfo();
		} else if(resType == 9) {
			viewInfo = createFramedViewInfo();
		} else if(resType == 10) {
			viewInfo = createFramedViewInfoSet1();
		} else if(resType == 11) {
			viewInfo = createFramedViewInfoSet2();
		} else {
			viewInfo = createDefaultViewInfo();
		}
		return viewInfo;
	}
	
	/**
	 * Grid mask layout: ten 80×80 cells that share one mask image and one frame image from the app
	 * assets, on a 360×640 black canvas.
	 */
	public TPhotoComposeInfo buildComposeInfo100()
	{
		TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
		// These resId values 100–103 name the layout itself and differ from the theme IDs 8–11
		// that getComposeInfo receives.
		composeInfo.resId = 100;
		// Opaque black in Android ARGB form, drawn behind the cells. Each cell below sets its own
		// backgroundColor to 0, which is fully transparent.
		composeInfo.backgroundColor = 0xff000000;
		composeInfo.imageCount = 10;
		composeInfo.width = 360;
		composeInfo.height = 640;
		
		// Ten entries for imageCount = 10. The list order matters: entry i pairs with button i of
		// the view layouts, where the last entry, index 9, is the digit-zero button.
		ArrayList<TPhotoMaskInfo> photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
		TPhotoMaskInfo photoMaskInfo1 = new TPhotoMaskInfo();
		photoMaskInfo1.resType = ImageSourceType.ASSET;
		photoMaskInfo1.maskImagePath = "password/mask_01.png";
		photoMaskInfo1.foregroundImagePath = "password/frame_01.png";
		// foregroundFrame and innerFrame both span the whole cell from its own origin. Only
		// backgroundFrame moves the cell on the canvas.
		photoMaskInfo1.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		// Reading the first two values as the top-left corner, the columns start at 30, 140 and
		// 250, a step of 110. That leaves 30 units between 80-wide cells, and 250 + 80 = 330
		// leaves 30 on the right of the 360 width. The rows at 190, 300 and 410 use the same 110
		// step.
		photoMaskInfo1.backgroundFrame = ScreenUtils.createRect(30f, 190f, 80f, 80f);
		photoMaskInfo1.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo1.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo1);
		
		TPhotoMaskInfo photoMaskInfo2 = new TPhotoMaskInfo();
		photoMaskInfo2.resType = ImageSourceType.ASSET;
		photoMaskInfo2.maskImagePath = "password/mask_01.png";
		photoMaskInfo2.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo2.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo2.backgroundFrame = ScreenUtils.createRect(140f, 190f, 80f, 80f);
		photoMaskInfo2.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo2.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo2);
		
		TPhotoMaskInfo photoMaskInfo3 = new TPhotoMaskInfo();
		photoMaskInfo3.resType = ImageSourceType.ASSET;
		photoMaskInfo3.maskImagePath = "password/mask_01.png";
		photoMaskInfo3.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo3.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo3.backgroundFrame = ScreenUtils.createRect(250f, 190f, 80f, 80f);
		photoMaskInfo3.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo3.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo3);
		
		TPhotoMaskInfo photoMaskInfo4 = new TPhotoMaskInfo();
		photoMaskInfo4.resType = ImageSourceType.ASSET;
		photoMaskInfo4.maskImagePath = "password/mask_01.png";
		photoMaskInfo4.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo4.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo4.backgroundFrame = ScreenUtils.createRect(30f, 300f, 80f, 80f);
		photoMaskInfo4.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo4.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo4);
		
		TPhotoMaskInfo photoMaskInfo5 = new TPhotoMaskInfo();
		photoMaskInfo5.resType = ImageSourceType.ASSET;
		photoMaskInfo5.maskImagePath = "password/mask_01.png";
		photoMaskInfo5.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo5.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo5.backgroundFrame = ScreenUtils.createRect(140f, 300f, 80f, 80f);
		photoMaskInfo5.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo5.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo5);
		
		TPhotoMaskInfo photoMaskInfo6 = new TPhotoMaskInfo();
		photoMaskInfo6.resType = ImageSourceType.ASSET;
		photoMaskInfo6.maskImagePath = "password/mask_01.png";
		photoMaskInfo6.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo6.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo6.backgroundFrame = ScreenUtils.createRect(250f, 300f, 80f, 80f);
		photoMaskInfo6.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo6.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo6);
		
		TPhotoMaskInfo photoMaskInfo7 = new TPhotoMaskInfo();
		photoMaskInfo7.resType = ImageSourceType.ASSET;
		photoMaskInfo7.maskImagePath = "password/mask_01.png";
		photoMaskInfo7.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo7.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo7.backgroundFrame = ScreenUtils.createRect(30f, 410f, 80f, 80f);
		photoMaskInfo7.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo7.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo7);
		
		TPhotoMaskInfo photoMaskInfo8 = new TPhotoMaskInfo();
		photoMaskInfo8.resType = ImageSourceType.ASSET;
		photoMaskInfo8.maskImagePath = "password/mask_01.png";
		photoMaskInfo8.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo8.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo8.backgroundFrame = ScreenUtils.createRect(140f, 410f, 80f, 80f);
		photoMaskInfo8.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo8.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo8);
		
		TPhotoMaskInfo photoMaskInfo9 = new TPhotoMaskInfo();
		photoMaskInfo9.resType = ImageSourceType.ASSET;
		photoMaskInfo9.maskImagePath = "password/mask_01.png";
		photoMaskInfo9.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo9.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo9.backgroundFrame = ScreenUtils.createRect(250f, 410f, 80f, 80f);
		photoMaskInfo9.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo9.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo9);
		
		TPhotoMaskInfo photoMaskInfo10 = new TPhotoMaskInfo();
		photoMaskInfo10.resType = ImageSourceType.ASSET;
		photoMaskInfo10.maskImagePath = "password/mask_01.png";
		photoMaskInfo10.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo10.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		// The tenth cell sits alone in the middle column (x = 140) on a fourth row at y = 520, one
		// more 110 step below 410.
		photoMaskInfo10.backgroundFrame = ScreenUtils.createRect(140f, 520f, 80f, 80f);
		photoMaskInfo10.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo10.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo10);
		composeInfo.photoMaskInfoArray = photoMaskInfoArray;
		
		return composeInfo;
	}

	/**
	 * Ring mask layout: ten 72×72 cells placed by their centres. Nine form a ring mirrored about
	 * the canvas middle line x ≈ 180, and the tenth sits on that line near the top.
	 */
	public TPhotoComposeInfo buildComposeInfo101()
	{
		TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
		composeInfo.resId = 101;
		composeInfo.backgroundColor = 0xff000000;
		composeInfo.imageCount = 10;
		composeInfo.width = 360;
		composeInfo.height = 640;
		
		ArrayList<TPhotoMaskInfo> photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
		TPhotoMaskInfo photoMaskInfo1 = new TPhotoMaskInfo();
		photoMaskInfo1.resType = ImageSourceType.ASSET;
		photoMaskInfo1.maskImagePath = "password/mask_05.png";
		photoMaskInfo1.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo1.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		// createCenteredRect positions this cell by the point given. The ring's mirrored pairs add
		// up to about 360: 253 + 106 = 359, 306 + 55 = 361 and 296 + 64 = 360, so each pair is
		// symmetric across the 360-wide canvas.
		photoMaskInfo1.backgroundFrame = ScreenUtils.createCenteredRect(253f, 274f, 72, 72);
		photoMaskInfo1.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo1.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo1);
		
		TPhotoMaskInfo photoMaskInfo2 = new TPhotoMaskInfo();
		photoMaskInfo2.resType = ImageSourceType.ASSET;
		photoMaskInfo2.maskImagePath = "password/mask_05.png";
		photoMaskInfo2.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo2.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo2.backgroundFrame = ScreenUtils.createCenteredRect(306f, 335f, 72, 72);
		photoMaskInfo2.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo2.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo2);
		
		TPhotoMaskInfo photoMaskInfo3 = new TPhotoMaskInfo();
		photoMaskInfo3.resType = ImageSourceType.ASSET;
		photoMaskInfo3.maskImagePath = "password/mask_05.png";
		photoMaskInfo3.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo3.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo3.backgroundFrame = ScreenUtils.createCenteredRect(296f, 411f, 72, 72);
		photoMaskInfo3.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo3.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo3);
		
		TPhotoMaskInfo photoMaskInfo4 = new TPhotoMaskInfo();
		photoMaskInfo4.resType = ImageSourceType.ASSET;
		photoMaskInfo4.maskImagePath = "password/mask_05.png";
		photoMaskInfo4.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo4.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo4.backgroundFrame = ScreenUtils.createCenteredRect(245f, 475f, 72, 72);
		photoMaskInfo4.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo4.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo4);
		
		TPhotoMaskInfo photoMaskInfo5 = new TPhotoMaskInfo();
		photoMaskInfo5.resType = ImageSourceType.ASSET;
		photoMaskInfo5.maskImagePath = "password/mask_05.png";
		photoMaskInfo5.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo5.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo5.backgroundFrame = ScreenUtils.createCenteredRect(180f, 525f, 72, 72);
		photoMaskInfo5.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo5.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo5);
		
		TPhotoMaskInfo photoMaskInfo6 = new TPhotoMaskInfo();
		photoMaskInfo6.resType = ImageSourceType.ASSET;
		photoMaskInfo6.maskImagePath = "password/mask_05.png";
		photoMaskInfo6.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo6.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo6.backgroundFrame = ScreenUtils.createCenteredRect(116f, 475f, 72, 72);
		photoMaskInfo6.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo6.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo6);
		
		TPhotoMaskInfo photoMaskInfo7 = new TPhotoMaskInfo();
		photoMaskInfo7.resType = ImageSourceType.ASSET;
		photoMaskInfo7.maskImagePath = "password/mask_05.png";
		photoMaskInfo7.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo7.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo7.backgroundFrame = ScreenUtils.createCenteredRect(64f, 411f, 72, 72);
		photoMaskInfo7.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo7.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo7);
		
		TPhotoMaskInfo photoMaskInfo8 = new TPhotoMaskInfo();
		photoMaskInfo8.resType = ImageSourceType.ASSET;
		photoMaskInfo8.maskImagePath = "password/mask_05.png";
		photoMaskInfo8.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo8.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo8.backgroundFrame = ScreenUtils.createCenteredRect(55f, 335f, 72, 72);
		photoMaskInfo8.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo8.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo8);
		
		TPhotoMaskInfo photoMaskInfo9 = new TPhotoMaskInfo();
		photoMaskInfo9.resType = ImageSourceType.ASSET;
		photoMaskInfo9.maskImagePath = "password/mask_05.png";
		photoMaskInfo9.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo9.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo9.backgroundFrame = ScreenUtils.createCenteredRect(106f, 274f, 72, 72);
		photoMaskInfo9.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo9.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo9);
		
		TPhotoMaskInfo photoMaskInfo10 = new TPhotoMaskInfo();
		photoMaskInfo10.resType = ImageSourceType.ASSET;
		photoMaskInfo10.maskImagePath = "password/mask_05.png";
		photoMaskInfo10.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo10.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		// The tenth cell at (180, 305) lies on the middle line, inside the ring just below its top
		// pair at y = 274.
		photoMaskInfo10.backgroundFrame = ScreenUtils.createCenteredRect(180f, 305f, 72, 72);
		photoMaskInfo10.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo10.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo10);
		composeInfo.photoMaskInfoArray = photoMaskInfoArray;
		return composeInfo;
	}
	
	
	/**
	 * Second ring layout, with 75×75 cells and mask_02 and frame_02 assets. The ring is mirrored
	 * about x = 182: 259 + 105, 300 + 64, 286 + 78 and 223 + 141 each add up to 364.
	 */
	public TPhotoComposeInfo buildComposeInfo102()
	{
		TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();

		composeInfo.resId = 102;
		composeInfo.backgroundColor = 0xff000000;
		composeInfo.imageCount = 10;
		composeInfo.width = 360;
		composeInfo.height = 640;
		
		ArrayList<TPhotoMaskInfo> photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
		
		TPhotoMaskInfo photoMaskInfo1 = new TPhotoMaskInfo();
		photoMaskInfo1.resType = ImageSourceType.ASSET;
		photoMaskInfo1.maskImagePath = "password/mask_02.png";
		photoMaskInfo1.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo1.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		// The first cell sits at the top of the ring and the order runs clockwise through the
		// right side, across the bottom (223 and 141 at y = 478) and up the left side.
		photoMaskInfo1.backgroundFrame = ScreenUtils.createCenteredRect(182f, 243f, 75, 75);
		photoMaskInfo1.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo1.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo1);
		
		TPhotoMaskInfo photoMaskInfo2 = new TPhotoMaskInfo();
		photoMaskInfo2.resType = ImageSourceType.ASSET;
		photoMaskInfo2.maskImagePath = "password/mask_02.png";
		photoMaskInfo2.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo2.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo2.backgroundFrame = ScreenUtils.createCenteredRect(259f, 271f, 75, 75);
		photoMaskInfo2.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo2.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo2);
		
		TPhotoMaskInfo photoMaskInfo3 = new TPhotoMaskInfo();
		photoMaskInfo3.resType = ImageSourceType.ASSET;
		photoMaskInfo3.maskImagePath = "password/mask_02.png";
		photoMaskInfo3.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo3.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo3.backgroundFrame = ScreenUtils.createCenteredRect(300f, 345f, 75, 75);
		photoMaskInfo3.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo3.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo3);
		
		TPhotoMaskInfo photoMaskInfo4 = new TPhotoMaskInfo();
		photoMaskInfo4.resType = ImageSourceType.ASSET;
		photoMaskInfo4.maskImagePath = "password/mask_02.png";
		photoMaskInfo4.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo4.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo4.backgroundFrame = ScreenUtils.createCenteredRect(286f, 423f, 75, 75);
		photoMaskInfo4.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo4.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo4);
		
		TPhotoMaskInfo photoMaskInfo5 = new TPhotoMaskInfo();
		photoMaskInfo5.resType = ImageSourceType.ASSET;
		photoMaskInfo5.maskImagePath = "password/mask_02.png";
		photoMaskInfo5.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo5.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo5.backgroundFrame = ScreenUtils.createCenteredRect(223f, 478f, 75, 75);
		photoMaskInfo5.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo5.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo5);
		
		TPhotoMaskInfo photoMaskInfo6 = new TPhotoMaskInfo();
		photoMaskInfo6.resType = ImageSourceType.ASSET;
		photoMaskInfo6.maskImagePath = "password/mask_02.png";
		photoMaskInfo6.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo6.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo6.backgroundFrame = ScreenUtils.createCenteredRect(141f, 478f, 75, 75);
		photoMaskInfo6.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo6.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo6);
		
		TPhotoMaskInfo photoMaskInfo7 = new TPhotoMaskInfo();
		photoMaskInfo7.resType = ImageSourceType.ASSET;
		photoMaskInfo7.maskImagePath = "password/mask_02.png";
		photoMaskInfo7.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo7.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo7.backgroundFrame = ScreenUtils.createCenteredRect(78f, 423f, 75, 75);
		photoMaskInfo7.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo7.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo7);
		
		TPhotoMaskInfo photoMaskInfo8 = new TPhotoMaskInfo();
		photoMaskInfo8.resType = ImageSourceType.ASSET;
		photoMaskInfo8.maskImagePath = "password/mask_02.png";
		photoMaskInfo8.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo8.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo8.backgroundFrame = ScreenUtils.createCenteredRect(64f, 345f, 75, 75);
		photoMaskInfo8.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo8.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo8);
		
		TPhotoMaskInfo photoMaskInfo9 = new TPhotoMaskInfo();
		photoMaskInfo9.resType = ImageSourceType.ASSET;
		photoMaskInfo9.maskImagePath = "password/mask_02.png";
		photoMaskInfo9.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo9.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo9.backgroundFrame = ScreenUtils.createCenteredRect(105f, 271f, 75, 75);
		photoMaskInfo9.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo9.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo9);
		
		TPhotoMaskInfo photoMaskInfo10 = new TPhotoMaskInfo();
		photoMaskInfo10.resType = ImageSourceType.ASSET;
		photoMaskInfo10.maskImagePath = "password/mask_02.png";
		photoMaskInfo10.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo10.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		// The tenth cell at (182, 359) sits on the mirror line, roughly in the middle of the ring
		// rather than on it.
		photoMaskInfo10.backgroundFrame = ScreenUtils.createCenteredRect(182f, 359f, 75, 75);
		photoMaskInfo10.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo10.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo10);
		
		composeInfo.photoMaskInfoArray = photoMaskInfoArray;
		
		return composeInfo;
		
	}
	
	/**
	 * Triangle layout with 70×70 cells. The rows hold 2, 3 and 4 cells at y = 352, 421 and 490, a
	 * row step of 69, with columns 80 apart. The tenth cell caps the triangle as a one-cell row.
	 */
	public TPhotoComposeInfo buildComposeInfo103()
	{
		TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
		composeInfo.resId = 103;
		composeInfo.backgroundColor = 0xff000000;
		composeInfo.imageCount = 10;
		composeInfo.width= 360;
		composeInfo.height = 640;
		
		ArrayList<TPhotoMaskInfo> photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
		
		TPhotoMaskInfo photoMaskInfo1 = new TPhotoMaskInfo();
		photoMaskInfo1.resType = ImageSourceType.ASSET;
		photoMaskInfo1.maskImagePath = "password/mask_06.png";
		photoMaskInfo1.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo1.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		// Rows are offset by half a column so the cells stagger: 140/220, then 100/180/260, then
		// 60/140/220/300. Each row is centred on x = 180.
		photoMaskInfo1.backgroundFrame = ScreenUtils.createCenteredRect(140f, 352f, 70, 70);
		photoMaskInfo1.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo1.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo1);
		
		
		TPhotoMaskInfo photoMaskInfo2 = new TPhotoMaskInfo();
		photoMaskInfo2.resType = ImageSourceType.ASSET;
		photoMaskInfo2.maskImagePath = "password/mask_06.png";
		photoMaskInfo2.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo2.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo2.backgroundFrame = ScreenUtils.createCenteredRect(220f, 352f, 70, 70);
		photoMaskInfo2.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo2.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo2);
		
		
		TPhotoMaskInfo photoMaskInfo3 = new TPhotoMaskInfo();
		photoMaskInfo3.resType = ImageSourceType.ASSET;
		photoMaskInfo3.maskImagePath = "password/mask_06.png";
		photoMaskInfo3.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo3.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo3.backgroundFrame = ScreenUtils.createCenteredRect(100f, 421f, 70, 70);
		photoMaskInfo3.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo3.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo3);
		
		TPhotoMaskInfo photoMaskInfo4 = new TPhotoMaskInfo();
		photoMaskInfo4.resType = ImageSourceType.ASSET;
		photoMaskInfo4.maskImagePath = "password/mask_06.png";
		photoMaskInfo4.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo4.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo4.backgroundFrame = ScreenUtils.createCenteredRect(180f, 421f, 70, 70);
		photoMaskInfo4.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo4.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo4);
		
		TPhotoMaskInfo photoMaskInfo5 = new TPhotoMaskInfo();
		photoMaskInfo5.resType = ImageSourceType.ASSET;
		photoMaskInfo5.maskImagePath = "password/mask_06.png";
		photoMaskInfo5.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo5.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo5.backgroundFrame = ScreenUtils.createCenteredRect(260f, 421f, 70, 70);
		photoMaskInfo5.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo5.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo5);
		
		TPhotoMaskInfo photoMaskInfo6 = new TPhotoMaskInfo();
		photoMaskInfo6.resType = ImageSourceType.ASSET;
		photoMaskInfo6.maskImagePath = "password/mask_06.png";
		photoMaskInfo6.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo6.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo6.backgroundFrame = ScreenUtils.createCenteredRect(60f, 490f, 70, 70);
		photoMaskInfo6.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo6.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo6);
		
		TPhotoMaskInfo photoMaskInfo7 = new TPhotoMaskInfo();
		photoMaskInfo7.resType = ImageSourceType.ASSET;
		photoMaskInfo7.maskImagePath = "password/mask_06.png";
		photoMaskInfo7.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo7.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo7.backgroundFrame = ScreenUtils.createCenteredRect(140f, 490f, 70, 70);
		photoMaskInfo7.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo7.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo7);
		
		TPhotoMaskInfo photoMaskInfo8 = new TPhotoMaskInfo();
		photoMaskInfo8.resType = ImageSourceType.ASSET;
		photoMaskInfo8.maskImagePath = "password/mask_06.png";
		photoMaskInfo8.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo8.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo8.backgroundFrame = ScreenUtils.createCenteredRect(220f, 490f, 70, 70);
		photoMaskInfo8.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo8.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo8);
		
		TPhotoMaskInfo photoMaskInfo9 = new TPhotoMaskInfo();
		photoMaskInfo9.resType = ImageSourceType.ASSET;
		photoMaskInfo9.maskImagePath = "password/mask_06.png";
		photoMaskInfo9.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo9.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo9.backgroundFrame = ScreenUtils.createCenteredRect(300f, 490f, 70, 70);
		photoMaskInfo9.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo9.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo9);
		
		TPhotoMaskInfo photoMaskInfo10 = new TPhotoMaskInfo();
		photoMaskInfo10.resType = ImageSourceType.ASSET;
		photoMaskInfo10.maskImagePath = "password/mask_06.png";
		photoMaskInfo10.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo10.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		// The apex at y = 283 equals 352 − 69, so the tenth cell continues the same row spacing
		// above the two-cell row.
		photoMaskInfo10.backgroundFrame = ScreenUtils.createCenteredRect(180f, 283f, 70, 70);
		photoMaskInfo10.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo10.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo10);
		
		composeInfo.photoMaskInfoArray= photoMaskInfoArray;
		return composeInfo;
	}

	/**
	 * Layout paired with mask layout 100. It sets white texts, ten digit buttons that draw their
	 * text and four indicator entries, and leaves every button frame unset.
	 */
	public AppLockCusotmViewInfo createDefaultViewInfo() {
		AppLockCusotmViewInfo viewInfo = new AppLockCusotmViewInfo();

		viewInfo.cancelTextColor = 0xFFFFFFFF;
		viewInfo.tipTextColor = 0xFFFFFFFF;
		
		// Buttons for digits 1–9 come first, so index i holds digit i + 1. Digit zero is appended
		// after the loop and ends up at index 9.
		for(int i = 1; i <=9; i++)
		{
			AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
			buttonInfo.themeid = -1;
			buttonInfo.defaultbgfilePath = "num_" + i + ".png";
			buttonInfo.selectedbgfilePath="num_" + i + ".png";
			buttonInfo.isDrawText = true;
			buttonInfo.textColor = 0xFFFFFFFF;
			buttonInfo.textSize = 50.0f;
			viewInfo.numberInfos.add(buttonInfo);
		}
		// The zero button is built outside the loop because its file name does not follow the i +
		// 1 pattern.
		AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
		buttonInfo.themeid = -1;
		buttonInfo.defaultbgfilePath = "num_" + 0 + ".png";
		buttonInfo.selectedbgfilePath= "num_" + 0 + ".png";
		buttonInfo.textColor = 0xFFFFFFFF;
		buttonInfo.textSize= 50.0f;
		buttonInfo.isDrawText = true;
		viewInfo.numberInfos.add(buttonInfo);
		
		AppLockCustomIndicatorInfo indicatorInfo = new AppLockCustomIndicatorInfo();
		
		// All four indicator entries use the same two asset images, one for the normal state and
		// one for the selected state. They are added one per entry, so the indicator list ends
		// with four items.
		indicatorInfo.defaultbgfilePath ="assets://password/password_bg.png";
		indicatorInfo.selectedbgfilePath = "assets://password/password_selected.png";
		
		viewInfo.indicatorInfos.add(indicatorInfo);
		
	
		AppLockCustomIndicatorInfo indicatorInfo1 = new AppLockCustomIndicatorInfo();
		
		indicatorInfo1.defaultbgfilePath = "assets://password/password_bg.png";
		indicatorInfo1.selectedbgfilePath = "assets://password/password_selected.png";
		
		viewInfo.indicatorInfos.add(indicatorInfo1);
		
		AppLockCustomIndicatorInfo indicatorInfo2 = new AppLockCustomIndicatorInfo();
		
		indicatorInfo2.defaultbgfilePath = "assets://password/password_bg.png";
		indicatorInfo2.selectedbgfilePath = "assets://password/password_selected.png";

		viewInfo.indicatorInfos.add(indicatorInfo2);
		
		AppLockCustomIndicatorInfo indicatorInfo3 = new AppLockCustomIndicatorInfo();
		
		indicatorInfo3.defaultbgfilePath = "assets://password/password_bg.png";
		indicatorInfo3.selectedbgfilePath = "assets://password/password_selected.png";

		viewInfo.indicatorInfos.add(indicatorInfo3);
	
		return viewInfo;
	}
	
	/**
	 * Layout paired with mask layout 101. The buttons keep the digit images but do not draw text,
	 * and no indicator entries are added here.
	 */
	public AppLockCusotmViewInfo createFramedViewInfo() {
		AppLockCusotmViewInfo viewInfo = new AppLockCusotmViewInfo();

		viewInfo.cancelTextColor = 0xFFFFFFFF;
		viewInfo.tipTextColor = 0xFFFFFFFF;
		
		for(int i = 1; i <=9; i++)
		{
			AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
			buttonInfo.themeid = -1;
			buttonInfo.defaultbgfilePath = "num_" + i + ".png";
			buttonInfo.selectedbgfilePath="num_" + i + ".png";
			buttonInfo.isDrawText = false;
			buttonInfo.textColor = 0xFFFFFFFF;
			buttonInfo.textSize = 50.0f;
			viewInfo.numberInfos.add(buttonInfo);
		}
		AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
		buttonInfo.themeid = -1;
		buttonInfo.defaultbgfilePath = "num_" + 0 + ".png";
		buttonInfo.selectedbgfilePath= "num_" + 0 + ".png";
		buttonInfo.textColor = 0xFFFFFFFF;
		buttonInfo.textSize= 50.0f;
		buttonInfo.isDrawText = false;
		viewInfo.numberInfos.add(buttonInfo);
		
		
		//set frame
		viewInfo.numberInfos.get(0).frame = ScreenUtils.createCenteredRect(253f, 114f, 72, 72);
		// These button centres are the buildComposeInfo101 mask centres moved up by 160. Digit 1
		// is at (253, 114) against the mask's (253, 274), and the zero button at index 9 is at
		// (180, 145) against (180, 305). Indexes 0–9 assume the list holds exactly the ten buttons
		// added above, in order.
		viewInfo.numberInfos.get(1).frame = ScreenUtils.createCenteredRect(306f, 175f, 72, 72);
		viewInfo.numberInfos.get(2).frame = ScreenUtils.createCenteredRect(296f, 251f, 72, 72);
		viewInfo.numberInfos.get(3).frame = ScreenUtils.createCenteredRect(245f, 315f, 72, 72);
		viewInfo.numberInfos.get(4).frame = ScreenUtils.createCenteredRect(180f, 365f, 72, 72);
		viewInfo.numberInfos.get(5).frame = ScreenUtils.createCenteredRect(116f, 315f, 72, 72);
		viewInfo.numberInfos.get(6).frame = ScreenUtils.createCenteredRect(64f, 251f, 72, 72);
		viewInfo.numberInfos.get(7).frame = ScreenUtils.createCenteredRect(55f, 175f, 72, 72);
		viewInfo.numberInfos.get(8).frame = ScreenUtils.createCenteredRect(106f, 114f, 72, 72);
		viewInfo.numberInfos.get(9).frame = ScreenUtils.createCenteredRect(180f, 145f, 72, 72);
		
		return viewInfo;
	}
	
	/**
	 * Layout paired with mask layout 102. It uses the same button list as the other layouts, with
	 * text drawn, and frames taken from that mask ring.
	 */
	public AppLockCusotmViewInfo createFramedViewInfoSet1() {
		AppLockCusotmViewInfo viewInfo = new AppLockCusotmViewInfo();

		viewInfo.cancelTextColor = 0xFFFFFFFF;
		viewInfo.tipTextColor = 0xFFFFFFFF;
		
		for(int i = 1; i <=9; i++)
		{
			AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
			buttonInfo.themeid = -1;
			buttonInfo.defaultbgfilePath = "num_" + i + ".png";
			buttonInfo.selectedbgfilePath="num_" + i + ".png";
			buttonInfo.isDrawText = true;
			buttonInfo.textColor = 0xFFFFFFFF;
			buttonInfo.textSize = 50.0f;
			viewInfo.numberInfos.add(buttonInfo);
		}
		AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
		buttonInfo.themeid = -1;
		buttonInfo.defaultbgfilePath = "num_" + 0 + ".png";
		buttonInfo.selectedbgfilePath= "num_" + 0 + ".png";
		buttonInfo.textColor = 0xFFFFFFFF;
		buttonInfo.textSize= 50.0f;
		buttonInfo.isDrawText = true;
		viewInfo.numberInfos.add(buttonInfo);
		
		
		//set frame
		viewInfo.numberInfos.get(0).frame = ScreenUtils.createCenteredRect(182f, 83f, 75, 75);
		// Each centre is the buildComposeInfo102 mask centre minus 160 in y. For example, index 1
		// is at (259, 111) against the mask's (259, 271), and the zero button at index 9 is at
		// (182, 199) against (182, 359).
		viewInfo.numberInfos.get(1).frame = ScreenUtils.createCenteredRect(259f, 111f, 75, 75);
		viewInfo.numberInfos.get(2).frame = ScreenUtils.createCenteredRect(300f, 185f, 75, 75);
		viewInfo.numberInfos.get(3).frame = ScreenUtils.createCenteredRect(286f, 263f, 75, 75);
		viewInfo.numberInfos.get(4).frame = ScreenUtils.createCenteredRect(223f, 318f, 75, 75);
		viewInfo.numberInfos.get(5).frame = ScreenUtils.createCenteredRect(141f, 318f, 75, 75);
		viewInfo.numberInfos.get(6).frame = ScreenUtils.createCenteredRect(78f, 263f, 75, 75);
		viewInfo.numberInfos.get(7).frame = ScreenUtils.createCenteredRect(64f, 185f, 75, 75);
		viewInfo.numberInfos.get(8).frame = ScreenUtils.createCenteredRect(105f, 111f, 75, 75);
		viewInfo.numberInfos.get(9).frame = ScreenUtils.createCenteredRect(182f, 199f, 75, 75);
		
		return viewInfo;
	}
	
	/**
	 * Layout paired with mask layout 103. The buttons draw their text and follow that triangle
	 * shifted up by 160.
	 */
	public AppLockCusotmViewInfo createFramedViewInfoSet2() {
		AppLockCusotmViewInfo viewInfo = new AppLockCusotmViewInfo();

		viewInfo.cancelTextColor = 0xFFFFFFFF;
		viewInfo.tipTextColor = 0xFFFFFFFF;
		
		for(int i = 1; i <=9; i++)
		{
			AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
			buttonInfo.themeid = -1;
			buttonInfo.defaultbgfilePath = "num_" + i + ".png";
			buttonInfo.selectedbgfilePath="num_" + i + ".png";
			buttonInfo.isDrawText = true;
			buttonInfo.textColor = 0xFFFFFFFF;
			buttonInfo.textSize = 50.0f;
			buttonInfo.isDrawText = true;
			viewInfo.numberInfos.add(buttonInfo);
		}
		AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
		buttonInfo.themeid = -1;
		buttonInfo.defaultbgfilePath = "num_" + 0 + ".png";
		buttonInfo.selectedbgfilePath= "num_" + 0 + ".png";
		buttonInfo.textColor = 0xFFFFFFFF;
		buttonInfo.textSize= 50.0f;
		buttonInfo.isDrawText = true;
		viewInfo.numberInfos.add(buttonInfo);
		
		
		//set frame
		viewInfo.numberInfos.get(0).frame = ScreenUtils.createCenteredRect(140f, 192f, 70, 70);
		// With the 160 shift, the rows come to y = 192, 261 and 330 and the zero button at index 9
		// comes to (180, 123), which is 283 − 160.
		viewInfo.numberInfos.get(1).frame = ScreenUtils.createCenteredRect(220f, 192f, 70, 70);
		viewInfo.numberInfos.get(2).frame = ScreenUtils.createCenteredRect(100f, 261f, 70, 70);
		viewInfo.numberInfos.get(3).frame = ScreenUtils.createCenteredRect(180f, 261f, 70, 70);
		viewInfo.numberInfos.get(4).frame = ScreenUtils.createCenteredRect(260f, 261f, 70, 70);
		viewInfo.numberInfos.get(5).frame = ScreenUtils.createCenteredRect(60f, 330f, 70, 70);
		viewInfo.numberInfos.get(6).frame =  ScreenUtils.createCenteredRect(140f, 330f, 70, 70);
		viewInfo.numberInfos.get(7).frame =  ScreenUtils.createCenteredRect(220f, 330f, 70, 70);
		viewInfo.numberInfos.get(8).frame =  ScreenUtils.createCenteredRect(300f, 330f, 70, 70);
		viewInfo.numberInfos.get(9).frame = ScreenUtils.createCenteredRect(180f, 123f, 70, 70);
		
		return viewInfo;
	}
	
    /**
     * Built-in number theme 2. It fills in the indicator and button objects that
     * AppLockNumThemeInfo already creates, pointing each at theme_2 assets. If numberInfo is null,
     * the bare theme comes back with only its ID, fromType and icon set.
     */
    public AppLockNumThemeInfo createNumTheme2()
    {
        AppLockNumThemeInfo appLockNumThemeInfo = new AppLockNumThemeInfo();
        appLockNumThemeInfo.themeId = 2;
        appLockNumThemeInfo.fromType = 1;
        appLockNumThemeInfo.iconUrl = "assets://theme_2/theme_2_icon.jpg";

        // The view info and its lists come from the model's own construction. This method changes
        // the existing entries and adds none of its own.
        AppLockNumberViewInfo numberViewInfo = appLockNumThemeInfo.numberInfo;
        if ( numberViewInfo != null ) {   //密码显示设置

            List<AppLockNumberIndicatorInfo> indicatorInfos = numberViewInfo.indicatorInfos;
            if ( indicatorInfos != null )
            {
                // get(0) to get(3) need the model to provide at least four indicators; with fewer,
                // ArrayList.get throws IndexOutOfBoundsException.
                for (int i = 0; i < 4; i++)
                {
                    AppLockNumberIndicatorInfo indicatorInfo = indicatorInfos.get(i);
                    indicatorInfo.defaultbgfilePath  = "assets://theme_2/password_bg.png";
                    indicatorInfo.selectedbgfilePath = "assets://theme_2/password_selected.png";
                    indicatorInfo.isColorFilter = false;
                }
            }

            // get(0) to get(9) likewise need ten number buttons in the list.
            for(int i = 0;i<10;i++)
            {
                AppLockNumberButtonInfo numButtonInfo = numberViewInfo.numberInfos.get(i);
                numButtonInfo.themeid = 2;
                if(i<9)
                {
                    // Index i gets num_(i + 1)_bg.png, so i = 0 loads num_1_bg.png. Every button
                    // shares the single num_selected.png as its pressed image.
                    numButtonInfo.defaultbgfilePath = "assets://theme_2/num_"+(i+1)+"_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_2/num_selected.png";

                }
                else if(i == 9)
                {
                    numButtonInfo.defaultbgfilePath = "assets://theme_2/num_0_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_2/num_selected.png";
                }

                // The images carry the digits, so the button text is not drawn.
                numButtonInfo.isDrawText = false;
            }

            //添加back button设置
            numberViewInfo.cancelNormalfilePath = "assets://theme_2/del_normal.png";
            // The delete key's normal and pressed images come from this theme's own folder.
            numberViewInfo.cancelPressfilePath = "assets://theme_2/del_press.png";

            return appLockNumThemeInfo;

        }

        return appLockNumThemeInfo;
    }


    /**
     * Pattern theme 1000 with a plain white background, no icon, and node images and line style
     * from theme_1000 assets.
     */
    public AppLockPatternThemeInfo createPatternTheme1000() {
        AppLockPatternThemeInfo patternThemeInfo = new AppLockPatternThemeInfo();
        patternThemeInfo.themeId = 1000;
        patternThemeInfo.fromType = 1;
        patternThemeInfo.colorbg = Color.WHITE;

        AppLockPatternViewInfo patternViewInfo = patternThemeInfo.numberInfo;
        if( patternViewInfo != null )
        {
            patternViewInfo.defaultbgfilePath = "assets://theme_1000/num_bg.png";
            patternViewInfo.selectedbgfilePath = "assets://theme_1000/num_press.png";
            patternViewInfo.drawLineSize = 5;
            // The line colour is parsed from an #AARRGGBB string, so the leading "bb" sets its
            // alpha.
            patternViewInfo.drawLineColor =	Color.parseColor("#bb367df1");
        }

        return patternThemeInfo;
    }


    /**
     * Pattern theme 3. Unlike 1000 and 4, it sets a background image taken from its own
     * wallpaper.jpg asset.
     */
    public AppLockPatternThemeInfo createPatternTheme3()
    {
        AppLockPatternThemeInfo patternThemeInfo = new AppLockPatternThemeInfo();
        patternThemeInfo.themeId = 3;
        patternThemeInfo.fromType = 1;
        patternThemeInfo.iconUrl = "assets://theme_3/theme_3_icon.jpg";
        patternThemeInfo.bgImagePath = "assets://theme_3/wallpaper.jpg";

        AppLockPatternViewInfo patternViewInfo = patternThemeInfo.numberInfo;
        if( patternViewInfo != null )
        {
            patternViewInfo.defaultbgfilePath = "assets://theme_3/num_bg.png";
            patternViewInfo.selectedbgfilePath = "assets://theme_3/num_press.png";
            patternViewInfo.drawLineSize = 3;
            // A six-digit string passes no alpha, so Color.parseColor makes the line fully opaque.
            patternViewInfo.drawLineColor =	Color.parseColor("#90e8eb");
        }

        return patternThemeInfo;
    }

    /**
     * Pattern theme 4 with a transparent background. foreMaskColor is black at alpha 0x3c (60 of
     * 255), laid over whatever shows through.
     */
    public AppLockPatternThemeInfo createPatternTheme4()
    {
        AppLockPatternThemeInfo patternThemeInfo = new AppLockPatternThemeInfo();
        patternThemeInfo.themeId = 4;
        patternThemeInfo.fromType = 1;
        patternThemeInfo.iconUrl = "assets://theme_4/theme_4_icon.jpg";
        patternThemeInfo.colorbg = Color.TRANSPARENT;
        patternThemeInfo.foreMaskColor = Color.argb(0x3c, 0x00,0x00,0x00 );

        AppLockPatternViewInfo patternViewInfo = patternThemeInfo.numberInfo;
        if( patternViewInfo != null )
        {
            patternViewInfo.defaultbgfilePath = "assets://theme_4/num_bg.png";
            patternViewInfo.selectedbgfilePath = "assets://theme_4/num_press.png";
            patternViewInfo.drawLineSize = 5;
            patternViewInfo.drawLineColor =	Color.parseColor("#ccffffff");
        }


        return patternThemeInfo;
    }


    /**
     * Adds the built-in themes that are not already loaded. Each number theme is appended after
     * any cached entries in the order 2, 1, 0, and each pattern theme in the order 3, 4. A cached
     * theme with the same ID is kept as it is.
     */
    private void addDefaultThemes()
    {
        AppLockNumThemeInfo numThemeInfo2 = createNumTheme2();
        // The ID test is what keeps a user-saved copy of a built-in theme, whose ID is already in
        // the list, from being replaced or duplicated here.
        if( !hasNumTheme(numThemeInfo2.themeId) ) {
            numThemes.add(numThemeInfo2);//默认在Local ArrayList添加一个主题
        }

        AppLockNumThemeInfo numThemeInfo1 = createNumTheme1();
        if( !hasNumTheme(numThemeInfo1.themeId) ) {
            numThemes.add(numThemeInfo1);
        }

        AppLockNumThemeInfo numThemeInfo0 = createNumTheme0();
        if( !hasNumTheme(numThemeInfo0.themeId) ) {
            numThemes.add(numThemeInfo0);
        }

        // Only themes 3 and 4 are added by default. createPatternTheme1000 is not called from
        // here.
        AppLockPatternThemeInfo patThemeInfo3 = createPatternTheme3();
        if( !hasPatternTheme(patThemeInfo3.themeId) ) {
            patternThemes.add(patThemeInfo3);
        }

        AppLockPatternThemeInfo themeInfo4 = createPatternTheme4();
        if( !hasPatternTheme(themeInfo4.themeId) ) {
            patternThemes.add(themeInfo4);
        }

    	// Called only from here, and this method runs only from the constructor, so customThemes
    	// is still empty when addCustomThemes runs.
    	addCustomThemes();

    }


    /**
     * Number theme 1001 with theme_1001 assets. Unlike theme 2, each digit has its own selected
     * image.
     */
    public AppLockNumThemeInfo createNumTheme1001() {
        AppLockNumThemeInfo appLockNumThemeInfo = new AppLockNumThemeInfo();
        appLockNumThemeInfo.themeId = 1001;
        appLockNumThemeInfo.fromType = 1;

        AppLockNumberViewInfo numberViewInfo = appLockNumThemeInfo.numberInfo;
        if ( numberViewInfo != null ) {   //密码显示设置

            List<AppLockNumberIndicatorInfo> indicatorInfos = numberViewInfo.indicatorInfos;
            if ( indicatorInfos != null ) {
                for (int i = 0; i < 4; i++)
                {
                    AppLockNumberIndicatorInfo indicatorInfo = indicatorInfos.get(i);
                    indicatorInfo.defaultbgfilePath  = "assets://theme_1001/password_bg.png";
                    indicatorInfo.selectedbgfilePath = "assets://theme_1001/password_selected.png";
                    indicatorInfo.isColorFilter = false;
                }
            }

            for(int i = 0;i<10;i++) {
                AppLockNumberButtonInfo numButtonInfo = numberViewInfo.numberInfos.get(i);
                numButtonInfo.themeid = 2;
                if(i<9) {
                    // Both names follow the digit, for example i = 3 gives num_4_bg.png and
                    // num_4_selected.png.
                    numButtonInfo.defaultbgfilePath = "assets://theme_1001/num_"+(i+1)+"_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_1001/num_"+(i+1)+"_selected.png";

                } else if(i == 9) {
                    numButtonInfo.defaultbgfilePath = "assets://theme_1001/num_0_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_1001/num_0_selected.png";
                }

                numButtonInfo.isDrawText = false;
            }
            numberViewInfo.cancelNormalfilePath = "assets://theme_1001/del_normal.png";
            numberViewInfo.cancelPressfilePath = "assets://theme_1001/del_press.png";
            return appLockNumThemeInfo;

        }

        return appLockNumThemeInfo;
    }


    /**
     * Built-in number theme 0. It has a transparent background with a black foreMaskColor at alpha
     * 0x28 (40 of 255), white cancel and tip text, and per-digit button images from theme_0.
     */
    public AppLockNumThemeInfo createNumTheme0()
    {

        AppLockNumThemeInfo appLockNumThemeInfo = new AppLockNumThemeInfo();
        appLockNumThemeInfo.themeId = 0;
        appLockNumThemeInfo.iconUrl = "assets://theme_0/theme_0_icon.jpg";
        appLockNumThemeInfo.fromType = 1;
        appLockNumThemeInfo.colorbg = Color.TRANSPARENT;
        appLockNumThemeInfo.foreMaskColor = Color.argb(0x28, 0x00,0x00,0x00 );

        AppLockNumberViewInfo numberViewInfo = appLockNumThemeInfo.numberInfo;
        if ( numberViewInfo != null )
        {   //密码显示设置
            numberViewInfo.cancelTextColor = Color.WHITE;
            // Only this built-in number theme sets the cancel and tip text colours. The other
            // number themes keep whatever the model starts with.
            numberViewInfo.tipTextColor = Color.WHITE;

            List<AppLockNumberIndicatorInfo> indicatorInfos = numberViewInfo.indicatorInfos;
            if ( indicatorInfos != null )
            {
                for (int i = 0; i < 4; i++)
                {
                    AppLockNumberIndicatorInfo indicatorInfo = indicatorInfos.get(i);
                    indicatorInfo.defaultbgfilePath  = "assets://theme_0/password_bg.png";
                    indicatorInfo.selectedbgfilePath = "assets://theme_0/password_selected.png";

                    indicatorInfo.isColorFilter = false;
                }
            }

            for(int i = 0;i<10;i++) {
                AppLockNumberButtonInfo numButtonInfo = numberViewInfo.numberInfos.get(i);
                if(i<9) {
                    numButtonInfo.defaultbgfilePath = "assets://theme_0/num_"+(i+1)+"_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_0/num_"+(i+1)+"_selected.png";
                    // scaleDuration 150 is set on every button, in both branches. Theme 0 is the
                    // only one here that sets scaleDuration and scaleValue.
                    numButtonInfo.scaleDuration = 150;
                }
                else if(i == 9) {
                    numButtonInfo.defaultbgfilePath = "assets://theme_0/num_0_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_0/num_0_selected.png";
                    numButtonInfo.scaleDuration = 150;
                }

                numButtonInfo.isDrawText = false;
                numButtonInfo.scaleValue = 1f;
            }

            //添加back button设置
            numberViewInfo.cancelNormalfilePath = "assets://del_normal.png";
            // The delete key images for theme 0 sit at the assets root, not in the theme_0 folder.
            numberViewInfo.cancelPressfilePath = "assets://del_press.png";

            return appLockNumThemeInfo;

        }

        return appLockNumThemeInfo;
    }


    /**
     * Built-in number theme 1. It has the same structure as theme 2 but with per-digit selected
     * images, and its buttons get themeid 1.
     */
    private AppLockNumThemeInfo createNumTheme1()
    {

        AppLockNumThemeInfo appLockNumThemeInfo = new AppLockNumThemeInfo();
        appLockNumThemeInfo.themeId = 1;
        appLockNumThemeInfo.fromType = 1;
        appLockNumThemeInfo.iconUrl = "assets://theme_1/theme_1_icon.jpg";
        AppLockNumberViewInfo numberViewInfo = appLockNumThemeInfo.numberInfo;

        if ( numberViewInfo != null )
        {   //密码显示设置

            List<AppLockNumberIndicatorInfo> indicatorInfos = numberViewInfo.indicatorInfos;
            if ( indicatorInfos != null )
            {
                for (int i = 0; i < 4; i++)
                {
                    AppLockNumberIndicatorInfo indicatorInfo = indicatorInfos.get(i);
                    indicatorInfo.defaultbgfilePath  = "assets://theme_1/password_bg.png";
                    indicatorInfo.selectedbgfilePath = "assets://theme_1/password_selected.png";

                    indicatorInfo.isColorFilter = false;
                }
            }

            for(int i = 0;i<10;i++)
            {
                AppLockNumberButtonInfo numButtonInfo = numberViewInfo.numberInfos.get(i);
                numButtonInfo.themeid = 1;
                if(i<9)
                {
                    numButtonInfo.defaultbgfilePath = "assets://theme_1/num_"+(i+1)+"_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_1/num_"+(i+1)+"_selected.png";

                }
                else if(i == 9)
                {
                    numButtonInfo.defaultbgfilePath = "assets://theme_1/num_0_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_1/num_0_selected.png";
                }

                numButtonInfo.isDrawText = false;
            }

            //添加back button设置
            numberViewInfo.cancelNormalfilePath = "assets://theme_1/del_normal.png";
            numberViewInfo.cancelPressfilePath = "assets://theme_1/del_press.png";

            return appLockNumThemeInfo;

        }

        return appLockNumThemeInfo;
    }


    
    /**
     * Adds the four custom photo-frame themes 8–11 with their assets icons. It runs while
     * customThemes is empty, so all four are added in ascending ID order. The guards matter only
     * if the list already holds an ID.
     */
    private void addCustomThemes() {
    	//load custom themes
    	if( !hasCustomTheme(8) ) {
    		AppLockCustomThemeInfo customThemeInfo8 = new AppLockCustomThemeInfo();
    		customThemeInfo8.themeId = 8;
    		customThemeInfo8.iconUrl = "assets://theme_8/theme_icon.jpg";
    		customThemeInfo8.fromType = 1;
    		customThemes.add(customThemeInfo8);
    	}
    	
    	if( !hasCustomTheme(9) ) {
    		AppLockCustomThemeInfo customThemeInfo9 = new AppLockCustomThemeInfo();
    		customThemeInfo9.themeId = 9;
    		customThemeInfo9.iconUrl = "assets://theme_9/theme_icon.jpg";
    		customThemeInfo9.fromType = 1;
    		customThemes.add(customThemeInfo9);
    	}
    	
    	if( !hasCustomTheme(10) ) {
    		AppLockCustomThemeInfo customThemeInfo10 = new AppLockCustomThemeInfo();
    		customThemeInfo10.themeId = 10;
    		customThemeInfo10.iconUrl = "assets://theme_10/theme_icon.jpg";
    		customThemeInfo10.fromType = 1;
    		customThemes.add(customThemeInfo10);
    	}
    	
    	if( !hasCustomTheme(11) ) {
    		AppLockCustomThemeInfo customThemeInfo11 = new AppLockCustomThemeInfo();
    		customThemeInfo11.themeId = 11;
    		customThemeInfo11.iconUrl = "assets://theme_11/theme_icon.jpg";
    		customThemeInfo11.fromType = 1;
    		customThemes.add(customThemeInfo11);
    	}
    	
    }
    

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<AppLockNumThemeInfo> getNumThemes()
    {
        return numThemes;
    }

    /**
     * Returns the live list, which is empty unless a caller fills it through this reference.
     */
    public ArrayList<AppLockNumThemeInfo> getCachedNumThemes(){
    	return cachedNumThemes;
    }

    /**
     * Returns the live list, so entries a caller adds are seen by hasCustomTheme and
     * getCustomTheme.
     */
    public ArrayList<AppLockCustomThemeInfo> getCustomThemes() {
    	return customThemes;
    }

    // Returns a copy of the pattern theme list, refreshed on each call
    public ArrayList<AppLockPatternThemeInfo> getPatternThemes()
    {
        // The same patternThemeSnapshot object is returned on every call, so each call empties and
        // refills the list an earlier caller may still hold. addAll copies references, so the
        // theme objects are shared with patternThemes and edits to them show in both.
        if( patternThemeSnapshot.size() > 0 )
            patternThemeSnapshot.clear();

        patternThemeSnapshot.addAll(patternThemes);

        return patternThemeSnapshot;
    }




    /**
     * Reads the cached JSON string, if any, and parses it into a list of number themes. A missing
     * cache entry leaves the list unchanged.
     */
    private void loadNumThemes()
    {
        Object cacheObject = loadCacheObject("kMyNumInfoFileName");
        if( cacheObject != null )
        {
            try
            {
                // The cache entry is written by saveNumThemes as a Gson string, which is why the
                // object is cast back to String here.
                String strJson = (String) cacheObject;
                // The Type from NumThemeListToken tells Gson the element type. Without it, Gson
                // could not build AppLockNumThemeInfo objects for the list.
                numThemes = new Gson().fromJson(strJson, new NumThemeListToken(this).getType());
                if( numThemes != null )
                    LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerunArchiveMagThemeInfos size:"+ numThemes.size());
            }
            catch (JsonSyntaxException e)
            {
                // On malformed JSON the exception is logged and numThemes keeps the empty list the
                // constructor made, so the built-in defaults still get added.
                LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerunarchive error:"+ e.toString());
            }
        }

    }


    /**
     * Same steps as loadNumThemes, for pattern themes under the "kMyPatternInfoFileName" key.
     */
    private void loadPatternThemes()
    {
        Object cacheObject = loadCacheObject("kMyPatternInfoFileName");
        if( cacheObject != null )
        {
            try
            {
                String strJson = (String) cacheObject;
                patternThemes = new Gson().fromJson(strJson, new PatternThemeListToken(this).getType());
                if( patternThemes != null )
                    LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerunArchiveMagThemeInfos size:"+ patternThemes.size());
            }
            catch (JsonSyntaxException e)
            {
                LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerunarchive error:"+ e.toString());
            }
        }
    }


    /**
     * Returns whatever the theme cache reads for the key, or null for a null or empty key, for an
     * exception during the read (which is logged), or when nothing is stored.
     */
    private Object loadCacheObject(String aKey) {
        // An empty key returns before the cache is touched, so nothing is logged for it.
        if (aKey == null || aKey.length() == 0)
            return null;

        Object object = null;

        try {
            if (ThemeFiles.getThemeCache() != null) {
                // A new CacheCallback is passed on each read. The result is used straight away, as
                // the object this call returns.
                object = ThemeFileUtils.getThemeCache().readObject(aKey, new CacheCallback());
            }
        } catch (Exception e) {
            LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerdeserializeAblumCacheObject error:"+ e.toString());
        }

        if( object == null )
        {
            LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerdeserializeAblumCacheObject is null");
        }

        return object;
    }


    /**
     * Replaces the first pattern theme with the same themeId with the given object and keeps its
     * position. If no ID matches, nothing is added, so callers that may be adding a new theme
     * should use savePatternTheme.
     */
    public void updatePatternTheme( AppLockPatternThemeInfo patThemeInfo )
    {
        if( patThemeInfo == null )
            return;

        if( patternThemes != null && patternThemes.size() > 0 )
        {
            for (int i = 0; i < patternThemes.size(); i++)
            {
                if( patternThemes.get(i).themeId == patThemeInfo.themeId )
                {
                    patternThemes.set(i, patThemeInfo);
                    break;
                }
            }
        }

    }


    /**
     * Same replace-in-place rule as updatePatternTheme, for number themes: only the first matching
     * ID is swapped, and unknown IDs are ignored.
     */
    public void updateNumTheme( AppLockNumThemeInfo numThemeInfo )
    {
        if( numThemeInfo == null )
            return;

        if( numThemes != null && numThemes.size() > 0 )
        {
            for (int i = 0; i < numThemes.size(); i++)
            {
                if( numThemes.get(i).themeId == numThemeInfo.themeId )
                {
                    numThemes.set(i, numThemeInfo);
                    break;
                }
            }
        }

    }


    /**
     * Inserts a new number theme at the front of the list or replaces the one with the same ID,
     * then writes the whole list to the cache. A null argument returns before anything is saved.
     */
    public void saveNumTheme(AppLockNumThemeInfo numThemeInfo)
    {
        if( numThemeInfo == null )
            return;

        // Theme 100 is the one ID that gets a forced black tip text colour before it is stored,
        // provided it has a numberInfo.
        if(numThemeInfo.themeId == 100 )
        {
            if( numThemeInfo.numberInfo != null )
            {
                numThemeInfo.numberInfo.tipTextColor = Color.BLACK;
            }
        }


        if( hasNumTheme(numThemeInfo.themeId) == false ) {

            // Index 0 puts newly saved themes ahead of both the older saved ones and the defaults.
            numThemes.add( 0, numThemeInfo );

        } else {
            updateNumTheme(numThemeInfo);   //update数字主题列表
        }

        // The full list is rewritten on each save, not just the changed entry.
        saveNumThemes();

    }


    /**
     * Same insert-or-replace and write-out as saveNumTheme, for pattern themes, without any per-ID
     * adjustment.
     */
    public void savePatternTheme(AppLockPatternThemeInfo theme){
        if( theme == null )
            return;

        if( hasPatternTheme(theme.themeId) == false ) {

            patternThemes.add( 0, theme );

        }
        else
        {
            updatePatternTheme(theme);
        }

        savePatternThemes();

    }



    /**
     * Serializes the whole number theme list to one JSON string and stores it under the key
     * loadNumThemes reads. Nothing is written when there is no theme cache, and any exception from
     * serializing or writing is dropped, so a failed save leaves no trace.
     */
    public void saveNumThemes()
    {
        if(numThemes != null && ThemeFileUtils.getThemeCache() != null) {

            try {

                // The JSON is built before the write, so an exception from Gson stops the write
                // and the cache keeps its previous content.
                String strJson = new Gson().toJson(numThemes);

                ThemeFileUtils.getThemeCache().writeObject("kMyNumInfoFileName", strJson, new CacheCallback());

            } catch (Exception e) {}

        }
    }

    /**
     * Same as saveNumThemes for the pattern list, under "kMyPatternInfoFileName".
     */
    public void savePatternThemes() {
        if(patternThemes != null && ThemeFileUtils.getThemeCache() != null) {
            try {
                String strJson = new Gson().toJson(patternThemes);
                ThemeFileUtils.getThemeCache().writeObject("kMyPatternInfoFileName", strJson, new CacheCallback());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Linear search by ID. The constructor guarantees numThemes is non-null before the first call.
     */
    public boolean hasNumTheme(int themeID)
    {
        boolean bHasTheme = false;
        for(int iThemeID = 0;iThemeID < numThemes.size(); iThemeID++)
        {
            if( numThemes.get(iThemeID).themeId == themeID )
            {
                bHasTheme = true;
                break;
            }
        }

        return bHasTheme;
    }


    /**
     * Linear search of patternThemes by ID, as in hasNumTheme.
     */
    public boolean hasPatternTheme(int themeID)
    {
        boolean bHasTheme = false;
        for(int iThemeID = 0;iThemeID < patternThemes.size(); iThemeID++)
        {
            if( patternThemes.get(iThemeID).themeId == themeID )
            {
                bHasTheme = true;
                break;
            }
        }

        return bHasTheme;
    }

    /**
     * Linear search of customThemes by ID.
     */
    public boolean hasCustomTheme(int themeId) {
    	boolean bHasTheme = false;
        for(int i = 0; i < customThemes.size(); i++) {
            if( customThemes.get(i).themeId == themeId ) {
                bHasTheme = true;
                break;
            }
        }

        return bHasTheme;
    }
    

    /**
     * Returns the first cached number theme with this ID, or null when there is none or the list
     * is null.
     */
    public AppLockNumThemeInfo getCachedNumTheme(int themeID) {
        if(cachedNumThemes != null) {
            for(int iThemeID = 0;iThemeID < cachedNumThemes.size(); iThemeID++) {
                AppLockNumThemeInfo info = cachedNumThemes.get(iThemeID);
                if( info.themeId == themeID) {
                    return info;
                }
            }
            return null;
        } else {
            return null;
        }
    }


    /**
     * Returns the first number theme with the ID, or null. The object returned is the one held in
     * the list, so changes to it show up in the next save.
     */
    public AppLockNumThemeInfo getNumTheme(int themeID) {
        for(int iThemeID = 0;iThemeID < numThemes.size(); iThemeID++) {
            AppLockNumThemeInfo info = numThemes.get(iThemeID);
            if( info.themeId == themeID) {
                return info;
            }
        }

        return null;
    }
    
    /**
     * Returns the first custom theme with the ID, or null. With only the four built-ins, any ID
     * outside 8–11 gives null.
     */
    public AppLockCustomThemeInfo getCustomTheme(int themeId) {
    	for(int i = 0; i < customThemes.size(); i++) {
    		AppLockCustomThemeInfo info = customThemes.get(i);
    		if(info.themeId == themeId) {
    			return info;
    		}
    	}
    	
    	return null;
    }
    

    /**
     * Returns the pattern theme object held in patternThemes, or null when the ID is absent.
     */
    public AppLockPatternThemeInfo getPatternTheme(int themeID)
    {
        for(int iThemeID = 0;iThemeID < patternThemes.size(); iThemeID++)
        {
            AppLockPatternThemeInfo info = patternThemes.get(iThemeID);
            if( info.themeId == themeID)
            {
                return info;
            }
        }

        return null;
    }



    /**
     * Searches only the last list copied by getPatternThemes. Before the first getPatternThemes
     * call the snapshot is empty, so this returns null for every ID.
     */
    public AppLockPatternThemeInfo getPatternSnapshotTheme(int themeID)
    {
        if(patternThemeSnapshot != null)
        {
            for(int iThemeID = 0;iThemeID < patternThemeSnapshot.size(); iThemeID++)
            {
                AppLockPatternThemeInfo info = patternThemeSnapshot.get(iThemeID);
                if( info.themeId == themeID)
                {
                    return info;
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    //获取壁纸
    public String getWallpaperPath(){
        // Builds "<cache directory>/wallpaper.jpg". If that file does not exist, the method falls
        // back to theme 0's wallpaper asset, so it never returns null.
        String path = new StringBuilder(String.valueOf(ThemeFileUtils.getThemeCache().getDirectory())).append("/").append("wallpaper.jpg").toString();
        File f = new File(path);
        if( f.exists() == false )
            path = "assets://theme_0/wallpaper.jpg";  //cache中没有则使用默认资源

        return path;
    }


    /**
     * Returns the decoded blurred wallpaper from the cache folder, and decodes it only when
     * nothing is held yet or the held bitmap has been recycled.
     */
    public static Bitmap getBlurredWallpaper() {
        // A recycled bitmap can no longer be drawn, so it is treated the same as no bitmap and
        // decoded again.
        if(wallpaperBitmap == null || wallpaperBitmap.isRecycled()) {
            String path = new StringBuilder(String.valueOf(ThemeFileUtils.getThemeCache().getDirectory())).append("/").append("wallpaper_blur.jpg").toString();
            File f = new File(path);
            if(f.exists()) {
                // The decoded bitmap is kept in the static field, so later calls return the same
                // object until it is recycled.
                wallpaperBitmap = ThemeFileUtils.decodeFile(path);
            } else {
                // When the blurred file is absent, the field is left as it was, which is either
                // null or a recycled bitmap, and null is returned.
                return null;
            }
        }

        return wallpaperBitmap;
    }

    //Save wallpaper
    public static void scheduleWallpaperSave(String path, int blurLevel){
        // new Handler() attaches to the calling thread's Looper, so this must be called on a
        // thread that has one, such as the main thread. The WallpaperSaver built from path and
        // blurLevel runs 1500 ms later on that thread.
        new Handler().postDelayed(new WallpaperSaver(path, blurLevel), 1500);
    }


    // Scales the bitmap so its longer side is at most maxLength, keeping even dimensions
    static Bitmap scaleBitmap(Bitmap bitmap, int maxLength) {

        // A null bitmap returns null before its size is read.
        if( bitmap == null ) {
            return null;
        }

        int cropWidth = bitmap.getWidth();
        int cropHeight = bitmap.getHeight();

        LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerori cropWidth:" + cropWidth + "ori cropHeight:" + cropHeight);
        if( bitmap != null){
            // Only the longer side is compared. Bitmaps within maxLength keep their size apart
            // from the even rounding below.
            int maxResolution = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if(maxResolution > maxLength){
                // Width over height. Above 1 means landscape. A square (ratio 1) takes the else
                // branch, which caps the height and gives the same result.
                float ratio = (float)bitmap.getWidth() / (float)bitmap.getHeight();

                if(ratio > 1){
                    if( cropWidth > maxLength )
                        cropWidth = maxLength;

                    // Landscape example: 1000×601 with maxLength 800 gives ratio ≈ 1.664, width
                    // 800 and height (int)(800 / 1.664) = 480, since the cast truncates.
                    cropHeight = (int)((float)cropWidth / ratio);

                }else{

                    if( cropHeight > maxLength )
                        cropHeight = maxLength;

                    // Portrait example: 1080×1920 with maxLength 1280 gives ratio 0.5625, height
                    // 1280 and width (int)(1280 × 0.5625) = 720.
                    cropWidth = (int)((float)cropHeight * ratio);
                }

            }

            // Each odd side loses one pixel, so an unscaled 999×500 bitmap becomes 998×500. A side
            // of 1 pixel becomes 0, a size Bitmap.createScaledBitmap rejects.
            if(cropWidth %2 != 0 || cropHeight%2 != 0){
                if(cropWidth %2 != 0){
                    cropWidth -= 1;
                }

                if(cropHeight%2 != 0){
                    cropHeight -= 1;
                }
            }

            // Called even when the size has not changed, with filtering on for smoother
            // downscaling. The variable now refers to the scaled bitmap, and the input bitmap is
            // not recycled here.
            bitmap = Bitmap.createScaledBitmap(bitmap, cropWidth, cropHeight, true);
            LogUtils.warn("AppLockThemeManager", "AppLockThemeManagercropWidth:" + cropWidth + "cropHeight:" + cropHeight);
        }

        return bitmap;
    }

    
}

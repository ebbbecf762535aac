package com.brinedor.applock;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockNumberButtonInfo;
import com.brinedor.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.applock.model.AppLockNumberViewInfo;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.applock.model.AppLockPatternViewInfo;
import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.Utils.cache.CacheCallback;
import com.brinedor.locker.theme.ThemeFiles;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the number, pattern and custom theme lists in one shared instance, each filled from the
 * theme cache first and then topped up with the built-in themes whose ids are not already present.
 */
public class AppLockThemeManager2
{
    private static AppLockThemeManager2 instance = null;
    private ArrayList<AppLockNumThemeInfo> numThemes = null;
    private ArrayList<AppLockNumThemeInfo> cachedNumThemes = null;

    private ArrayList<AppLockPatternThemeInfo> patternThemes = null;
    private ArrayList<AppLockPatternThemeInfo> patternThemeSnapshot = null;

    private ArrayList<AppLockCustomThemeInfo> customThemes = null;

    static Bitmap wallpaperBitmap;

    public AppLockThemeManager2()
    {
        numThemes = new ArrayList<AppLockNumThemeInfo>();
        patternThemes = new ArrayList<AppLockPatternThemeInfo>();
        customThemes = new ArrayList<AppLockCustomThemeInfo>();
        cachedNumThemes = new ArrayList<AppLockNumThemeInfo>();
        patternThemeSnapshot = new ArrayList<AppLockPatternThemeInfo>();
        loadNumThemes();
        loadPatternThemes();

        // Gson returns null for a cached value of "null", which would replace the list created
        // above, so an empty list is put back here.
        if(numThemes == null)
        {
            numThemes = new ArrayList<AppLockNumThemeInfo>();
        }

        if(patternThemes == null )
        {
            patternThemes = new ArrayList<AppLockPatternThemeInfo>();
        }

        // Must run after loading so that cached copies of built-in themes, matched by themeId, are
        // kept and not duplicated.
        addDefaultThemes();
    }

    public static AppLockThemeManager2 getInstance()
    {
        // Double-checked creation, but the field is not volatile, so a second thread may see the
        // instance before its constructor finishes.
        if (instance == null)
        {
            synchronized (AppLockThemeManager2.class)
            {
            	if (instance == null) 
            	{
            		instance= new AppLockThemeManager2();
            	}
            }
        }
        return instance;
    }


    public AppLockNumThemeInfo createNumTheme2()
    {
        AppLockNumThemeInfo appLockNumThemeInfo = new AppLockNumThemeInfo();
        // fromType 1 is set on every built-in theme created in this class.
        appLockNumThemeInfo.themeId = 2;
        appLockNumThemeInfo.fromType = 1;
        appLockNumThemeInfo.iconUrl = "assets://theme_2/theme_2_icon.jpg";

        AppLockNumberViewInfo numberViewInfo = appLockNumThemeInfo.numberInfo;
        if ( numberViewInfo != null ) {   //密码显示设置

            List<AppLockNumberIndicatorInfo> indicatorInfos = numberViewInfo.indicatorInfos;
            if ( indicatorInfos != null )
            {
                // Assumes the model already holds at least four indicators and ten number buttons;
                // fewer would throw IndexOutOfBoundsException.
                for (int i = 0; i < 4; i++)
                {
                    AppLockNumberIndicatorInfo indicatorInfo = indicatorInfos.get(i);
                    indicatorInfo.defaultbgfilePath  = "assets://theme_2/password_bg.png";
                    indicatorInfo.selectedbgfilePath = "assets://theme_2/password_selected.png";
                    indicatorInfo.isColorFilter = false;
                }
            }

            // Index 0 to 8 map to keys 1 to 9 and index 9 maps to key 0, so the assets are named
            // num_1 to num_9 and then num_0.
            for(int i = 0;i<10;i++)
            {
                AppLockNumberButtonInfo numButtonInfo = numberViewInfo.numberInfos.get(i);
                numButtonInfo.themeid = 2;
                if(i<9)
                {
                    numButtonInfo.defaultbgfilePath = "assets://theme_2/num_"+(i+1)+"_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_2/num_selected.png";

                }
                else if(i == 9)
                {
                    numButtonInfo.defaultbgfilePath = "assets://theme_2/num_0_bg.png";
                    numButtonInfo.selectedbgfilePath = "assets://theme_2/num_selected.png";
                }

                numButtonInfo.isDrawText = false;
            }

            //添加back button设置
            numberViewInfo.cancelNormalfilePath = "assets://theme_2/del_normal.png";
            numberViewInfo.cancelPressfilePath = "assets://theme_2/del_press.png";

            return appLockNumThemeInfo;

        }

        return appLockNumThemeInfo;
    }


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
            // The first byte of this eight-digit color is alpha, so the line is drawn partly
            // transparent.
            patternViewInfo.drawLineColor =	Color.parseColor("#bb367df1");
        }

        return patternThemeInfo;
    }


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
            patternViewInfo.drawLineColor =	Color.parseColor("#90e8eb");
        }

        return patternThemeInfo;
    }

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


    private void addDefaultThemes()
    {
        AppLockNumThemeInfo numThemeInfo2 = createNumTheme2();
        if( !hasNumTheme(numThemeInfo2.themeId) ) {
            // Built-in themes go to the end of the list, while saved themes are inserted at index
            // 0, so user themes come first.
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

        AppLockPatternThemeInfo patThemeInfo3 = createPatternTheme3();
        if( !hasPatternTheme(patThemeInfo3.themeId) ) {
            patternThemes.add(patThemeInfo3);
        }

        AppLockPatternThemeInfo themeInfo4 = createPatternTheme4();
        if( !hasPatternTheme(themeInfo4.themeId) ) {
            patternThemes.add(themeInfo4);
        }

    	addCustomThemes();

    }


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
                // This sets themeid 2 on the buttons even though the theme's own id is 1001.
                numButtonInfo.themeid = 2;
                if(i<9) {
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
            numberViewInfo.cancelPressfilePath = "assets://del_press.png";

            return appLockNumThemeInfo;

        }

        return appLockNumThemeInfo;
    }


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
     * Custom themes are never loaded from the cache, so these four are always the whole list after
     * construction.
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
    

    public ArrayList<AppLockNumThemeInfo> getNumThemes()
    {
        return numThemes;
    }

    public ArrayList<AppLockNumThemeInfo> getCachedNumThemes(){
    	return cachedNumThemes;
    }

    public ArrayList<AppLockCustomThemeInfo> getCustomThemes() {
    	return customThemes;
    }

    // Returns a copy of the pattern theme list, refreshed on each call
    public ArrayList<AppLockPatternThemeInfo> getPatternThemes()
    {
        // The same list object is refilled on every call, so a list returned earlier changes when
        // this is called again; callers must not hold it across calls.
        if( patternThemeSnapshot.size() > 0 )
            patternThemeSnapshot.clear();

        patternThemeSnapshot.addAll(patternThemes);

        return patternThemeSnapshot;
    }




    private void loadNumThemes()
    {
        Object cacheObject = loadCacheObject("kMyNumInfoFileName");
        if( cacheObject != null )
        {
            try
            {
                String strJson = (String) cacheObject;
                // The anonymous-style TypeToken subclass carries the generic list type so Gson
                // builds AppLockNumThemeInfo objects instead of raw maps. A value in the cache
                // that is not a String throws ClassCastException, which this catch does not
                // handle.
                numThemes = new Gson().fromJson(strJson, new NumThemeListToken(this).getType());
                if( numThemes != null )
                    LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerunArchiveMagThemeInfos size:"+ numThemes.size());
            }
            catch (JsonSyntaxException e)
            {
                LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerunarchive error:"+ e.toString());
            }
        }

    }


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


    private Object loadCacheObject(String aKey) {
        // A null or empty key returns null without touching the cache.
        if (aKey == null || aKey.length() == 0)
            return null;

        Object object = null;

        try {
            // The check uses ThemeFiles but the read uses ThemeFileUtils; both must return a cache
            // for the read to run.
            if (ThemeFiles.getThemeCache() != null) {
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
     * Replaces only the first entry with a matching themeId; an unknown id leaves the list
     * unchanged and adds nothing.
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


    public void saveNumTheme(AppLockNumThemeInfo numThemeInfo)
    {
        if( numThemeInfo == null )
            return;

        // Theme 100 is always saved with black tip text, whatever the caller set.
        if(numThemeInfo.themeId == 100 )
        {
            if( numThemeInfo.numberInfo != null )
            {
                numThemeInfo.numberInfo.tipTextColor = Color.BLACK;
            }
        }


        // A new id goes to the front of the list; a known id replaces the entry in place. The
        // whole list is written to the cache either way.
        if( hasNumTheme(numThemeInfo.themeId) == false ) {

            numThemes.add( 0, numThemeInfo );

        } else {
            updateNumTheme(numThemeInfo);   //update数字主题列表
        }

        saveNumThemes();

    }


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



    public void saveNumThemes()
    {
        // Failures while serialising or writing are silently ignored, so a save can be lost
        // without any log.
        if(numThemes != null && ThemeFileUtils.getThemeCache() != null) {

            try {

                String strJson = new Gson().toJson(numThemes);

                ThemeFileUtils.getThemeCache().writeObject("kMyNumInfoFileName", strJson, new CacheCallback());

            } catch (Exception e) {}

        }
    }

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
     * Linear scan by themeId; returns the first match only, so duplicate ids are not detected.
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
     * Looks only in cachedNumThemes, which this class creates empty and never fills.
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


    public AppLockNumThemeInfo getNumTheme(int themeID) {
        for(int iThemeID = 0;iThemeID < numThemes.size(); iThemeID++) {
            AppLockNumThemeInfo info = numThemes.get(iThemeID);
            if( info.themeId == themeID) {
                return info;
            }
        }

        return null;
    }
    
    public AppLockCustomThemeInfo getCustomTheme(int themeId) {
    	for(int i = 0; i < customThemes.size(); i++) {
    		AppLockCustomThemeInfo info = customThemes.get(i);
    		if(info.themeId == themeId) {
    			return info;
    		}
    	}
    	
    	return null;
    }
    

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
     * Searches the list built by the last getPatternThemes call, so it finds nothing before that
     * call.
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
        // Throws NullPointerException if the theme cache is not set up, since this method does not
        // check it.
        String path = new StringBuilder(String.valueOf(ThemeFileUtils.getThemeCache().getDirectory())).append("/").append("wallpaper.jpg").toString();
        File f = new File(path);
        if( f.exists() == false )
            path = "assets://theme_0/wallpaper.jpg";  //cache中没有则使用默认资源

        return path;
    }


    public static Bitmap getBlurredWallpaper() {
        // The bitmap is kept in a static field and reloaded only when it is missing or recycled.
        if(wallpaperBitmap == null || wallpaperBitmap.isRecycled()) {
            // Reads wallpaper_blur.jpg, but WallpaperSaver writes wallpaper.jpg, so this file must
            // come from somewhere else.
            String path = new StringBuilder(String.valueOf(ThemeFileUtils.getThemeCache().getDirectory())).append("/").append("wallpaper_blur.jpg").toString();
            File f = new File(path);
            if(f.exists()) {
                wallpaperBitmap = ThemeFileUtils.decodeFile(path);
            } else {
                return null;
            }
        }

        return wallpaperBitmap;
    }

    //Save wallpaper
    public static void scheduleWallpaperSave(String path, int blurLevel){
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, and the save runs on that same thread after 1.5 seconds.
        new Handler().postDelayed(new WallpaperSaver(path, blurLevel), 1500);
    }


    // Scales the bitmap so its longer side is at most maxLength, keeping even dimensions
    static Bitmap scaleBitmap(Bitmap bitmap, int maxLength) {

        if( bitmap == null ) {
            return null;
        }

        int cropWidth = bitmap.getWidth();
        int cropHeight = bitmap.getHeight();

        LogUtils.warn("AppLockThemeManager", "AppLockThemeManagerori cropWidth:" + cropWidth + "ori cropHeight:" + cropHeight);
        if( bitmap != null){
            int maxResolution = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if(maxResolution > maxLength){
                float ratio = (float)bitmap.getWidth() / (float)bitmap.getHeight();

                if(ratio > 1){
                    if( cropWidth > maxLength )
                        cropWidth = maxLength;

                    // The cast truncates, so the derived side is rounded down.
                    cropHeight = (int)((float)cropWidth / ratio);

                }else{

                    if( cropHeight > maxLength )
                        cropHeight = maxLength;

                    cropWidth = (int)((float)cropHeight * ratio);
                }

            }

            // Odd sides are reduced by one, so a 1 pixel side becomes 0 and createScaledBitmap
            // throws.
            if(cropWidth %2 != 0 || cropHeight%2 != 0){
                if(cropWidth %2 != 0){
                    cropWidth -= 1;
                }

                if(cropHeight%2 != 0){
                    cropHeight -= 1;
                }
            }

            bitmap = Bitmap.createScaledBitmap(bitmap, cropWidth, cropHeight, true);
            LogUtils.warn("AppLockThemeManager", "AppLockThemeManagercropWidth:" + cropWidth + "cropHeight:" + cropHeight);
        }

        return bitmap;
    }

    
}

package com.brinedor.applock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.locker.Utils.AssetUtils;
import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.Utils.cache.DiskCache;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ThemeFileUtils {

    /**
     * Built once on the first request and then reused by every later path lookup.
     */
    private static DiskCache themeCache = null;

    public ThemeFileUtils() {
    }


    public static String getThemeDir(){
        return getThemeCache().getDirectory();
    }


    /**
     * Returns null for a null or empty path. Otherwise the path is appended to the cache directory
     * after a slash, so "t1/bg.png" becomes "<dir>/t1/bg.png".
     */
    public static String resolveThemePath(String originalPath){
        String themePath = null;
        if(!TextUtils.isEmpty(originalPath)){
            String themeDir = getThemeDir();
            themePath = themeDir+"/"+originalPath;
        }
        return themePath;
    }



    public static DiskCache getThemeCache(){
        if (themeCache == null) {
            themeCache = new DiskCache(PrivacyguardApplication.getAppContext(),"applocktheme");
        }
        return themeCache;
    }


    /**
     * Returns null when the file is absent or decoding fails. Exceptions are printed rather than
     * thrown, and an opened stream is always closed.
     */
    public static Bitmap decodeFile(String fileName) {

        Bitmap bitmap = null;
        File fs=new File(fileName);
        BufferedInputStream in = null;
        try {
            if(fs.exists()){
                in = new BufferedInputStream(new FileInputStream(fs));
                bitmap =  BitmapFactory.decodeStream(in);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
        }
        return bitmap;
    }

    /**
     * 根据url从assets、主题目录或文件路径加载图片
     */
    public static Drawable loadThemeDrawable(Context context,String folderName,String url)
    {
        if (!TextUtils.isEmpty(url)) {
            if(url.startsWith("assets://")) {
                // replace removes every occurrence of the prefix, not only the leading one. What
                // remains is an asset-relative path.
                String path = url.replace("assets://","");
                return AssetUtils.loadDrawableFromAssets(context,path);
            }else{

                // With folder "t1", the url "bg.png" resolves to "<theme dir>/t1/bg.png". Without
                // a folder, the url itself is treated as a file path.
                if (!TextUtils.isEmpty(folderName)) {
                    String portPath = folderName + "/" + url;
                    String filePath = resolveThemePath(portPath);
                    return AssetUtils.loadDrawableFromFile(filePath);
                }

                return AssetUtils.loadDrawableFromFile(url);
            }
        }
        return null;
    }


    /**
     * 根据url从assets、主题目录或文件路径加载主题位图
     */
    public static Bitmap loadThemeBitmap(Context context,String folderName,String url)
    {
        // Uses the same routing as loadThemeDrawable but returns a Bitmap. File paths go through
        // decodeFile, so a missing file gives null.
        if (!TextUtils.isEmpty(url)) {
            if(url.startsWith("assets://")) {
                String path = url.replace("assets://","");
                return BitmapLoader.loadFromAssets(context,path);
            }else{

                if (!TextUtils.isEmpty(folderName)) {
                    String portPath = folderName + "/" + url;
                    String filePath = resolveThemePath(portPath);
                    return decodeFile(filePath);
                }
                return decodeFile(url);
            }
        }
        return null;
    }




    public static void copyWallpaper(){

        boolean needCopyResult = true;

        // THEME_CHANGED decides between scheduling the save and copying right away. The index and
        // type default to -1 when unset.
        boolean themeChanged = PrefsHelper.getBoolean(PrefKeys.THEME_CHANGED,false);
        int themeIndex = PrefsHelper.getInt(PrefKeys.APP_LOCK_THEME_INDEX,-1);
        int themeType = PrefsHelper.getInt(PrefKeys.APP_LOCK_THEME_TYPE,-1);

        // 1: 主题来自assets, 0: 主题来自下载目录
        int themeFrom = 0;
        // Type 2 is always treated as an asset theme. Types 0 and 1 take fromType from the number
        // or pattern theme at that index. Any other type, or a theme that is not found, leaves 0.
        if(themeType == 2){

            themeFrom = 1;

        }else if(themeType == 0){

            AppLockNumThemeInfo info = AppLockThemeManager.getInstance().getNumTheme(themeIndex);
            if (info!=null)
                themeFrom = info.fromType;

        }else if(themeType == 1){

            AppLockPatternThemeInfo info =  AppLockThemeManager.getInstance().getPatternTheme(themeIndex);
            if (info!=null)
                themeFrom = info.fromType;
        }


        // The copy target is wallpaper.jpg placed directly in the cache root, beside the per-theme
        // folders.
        String filePath = getThemeCache().getDirectory();
        String targetPath = filePath+"/"+"wallpaper.jpg";

        if (themeFrom == 1) {


            // If getFolderName returned "t3", the source inside assets would be
            // "t3/wallpaper.jpg".
            String sourcePath = AppLockNumThemeInfo.getFolderName(themeIndex) + "/wallpaper.jpg";

            // The root is created if it is absent, and any existing wallpaper.jpg is deleted
            // before a new one is produced, so a failed copy leaves no old wallpaper behind.
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdir();
            }

            File target = new File(targetPath);
            if(target.exists()){
                target.delete();
            }


            if (themeChanged) {


                AppLockThemeManager.scheduleWallpaperSave("assets://"+AppLockNumThemeInfo.getFolderName(themeIndex) + "/wallpaper.jpg", 28);

            }else{

                needCopyResult = BitmapLoader.copyAssetToFile(PrivacyguardApplication.getAppContext(),sourcePath,targetPath);
            }

        } else if (themeFrom == 0) {

            // Downloaded themes keep their wallpaper at <cache dir>/<folder>/wallpaper.jpg. If
            // that file is missing, nothing is deleted and no broadcast is sent.
            String sourcePath = getThemeCache().getDirectory()+"/"+AppLockNumThemeInfo.getFolderName(themeIndex) + "/wallpaper.jpg";


            File sourceFile = new File(sourcePath);
            if (sourceFile.exists()) {

                File dir = new File(filePath);

                if (!dir.exists()) {
                    dir.mkdir();
                }

                File target = new File(targetPath);
                if(target.exists()){
                    target.delete();
                }

                if (themeChanged) {

                    AppLockThemeManager.scheduleWallpaperSave(sourcePath, 28);

                }else{

                    needCopyResult =  BitmapLoader.copyFile(sourceFile, targetPath);
                }

            } else {
                needCopyResult = false;
            }
        } else {
            // A fromType other than 0 or 1 counts as failure.
            needCopyResult = false;
        }


        // The broadcast fires after a successful copy or a scheduled save, notifying receivers
        // registered for ACTION_WALLPAPER_CHANGED.
        if (needCopyResult) {
            Intent intent = new Intent();
            intent.setAction(PrefKeys.ACTION_WALLPAPER_CHANGED);
            PrivacyguardApplication.getAppContext().sendBroadcast(intent);
        }

        // The outcome is logged on every path, including the failure cases.
        LogUtils.warn("ThemeFileUtils","ThemeFileUtils拷贝文件："+needCopyResult);

    }


}

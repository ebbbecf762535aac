/*
 * Keeps two in-memory theme lists. User themes are loaded from and saved to the theme disk cache
 * as JSON under one key, and preset themes are a fixed built-in set. getInstance creates one
 * shared instance on first use; its constructor loads user themes before adding the presets.
 * Lookups search a list linearly by themeId, and addOrUpdateTheme changes only the user list and
 * saves it. getCurrentTheme uses preferences to pick the selected theme and parses its full
 * configuration again, while getWallpaperPath falls back step by step to a bundled asset.
 */
package com.brinedor.locker.theme;

import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.Utils.cache.CacheCallback;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;

public class ThemeManager {
    private static ThemeManager instance = null;
    private ArrayList<ThemeInfo> userThemes = null;
    private ArrayList<ThemeInfo> presetThemes = null;

    public ThemeManager() {
        this.userThemes = new ArrayList();
        this.presetThemes = new ArrayList();
        loadUserThemes();
        // Gson returns null for JSON "null", which would leave userThemes null, so an empty list
        // is put back.
        if (this.userThemes == null) {
            this.userThemes = new ArrayList();
        }
        addPresetThemes();
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    /**
     * The order of these calls is the order of the list that getPresetThemes returns.
     */
    private void addPresetThemes() {
        this.presetThemes.add(DefaultThemes.createDefaultTheme0());
        this.presetThemes.add(DefaultThemes.createDefaultTheme4());
        this.presetThemes.add(DefaultThemes.createDefaultTheme8());
        this.presetThemes.add(DefaultThemes.createDefaultTheme1());
        this.presetThemes.add(DefaultThemes.createDefaultTheme2());
        this.presetThemes.add(DefaultThemes.createDefaultTheme5());
        this.presetThemes.add(DefaultThemes.createDefaultTheme6());
        this.presetThemes.add(DefaultThemes.createDefaultTheme7());
    }

    public ArrayList<ThemeInfo> getPresetThemes() {
        return this.presetThemes;
    }

    public ArrayList<ThemeInfo> getUserThemes() {
        return this.userThemes;
    }

    private void loadUserThemes() {
        // Reads the JSON string that saveUserThemes writes under the same key. On a syntax error
        // the empty list from the constructor stays in place.
        Object readCachedObject = readCachedObject("kMyInfoFileName");
        if (readCachedObject != null) {
            try {
                this.userThemes = (ArrayList) new Gson().fromJson((String) readCachedObject, new ThemeListTypeToken(this).getType());
                if (this.userThemes != null) {
                    Log.v("CallThemeManager", "CallThemeManagerunArchiveMagThemeInfos size:" + this.userThemes.size());
                }
            } catch (JsonSyntaxException e) {
                Log.v("CallThemeManager", "CallThemeManagerunarchive error:" + e.toString());
            }
        }
    }

    /**
     * Any exception from the cache read is logged and gives null. A null or empty key also gives
     * null.
     */
    private Object readCachedObject(String str) {
        Object obj = null;
        if (!(str == null || str.length() == 0)) {
            try {
                if (ThemeFiles.getThemeCache() != null) {
                    obj = ThemeFiles.getThemeCache().readObject(str, new CacheCallback());
                }
            } catch (Exception e) {
                Log.v("CallThemeManager", "CallThemeManagerdeserializeAblumCacheObject error:" + e.toString());
            }
            if (obj == null) {
                Log.v("CallThemeManager", "CallThemeManagerdeserializeAblumCacheObject is null");
            }
        }
        return obj;
    }

    /**
     * Replaces only the first entry with a matching id and keeps its position. Nothing changes
     * when no id matches or the list is empty.
     */
    public void replaceTheme(ThemeInfo themeInfo) {
        if (themeInfo != null && this.userThemes != null && this.userThemes.size() > 0) {
            int i = 0;
            while (i < this.userThemes.size()) {
                if (this.userThemes.get(i).themeId == themeInfo.themeId) {
                    this.userThemes.set(i, themeInfo);
                    return;
                }
                i++;
            }
        }
    }

    public void addOrUpdateTheme(ThemeInfo themeInfo) {
        if (themeInfo != null) {
            // Only type 0 is stored. A new theme goes to the front, so the newest comes first, and
            // the whole list is saved after every change. Type 1 is accepted but has no effect.
            if (themeInfo.themeType == 0) {
                if (this.userThemes != null) {
                    if (hasUserTheme(themeInfo.themeId)) {
                        replaceTheme(themeInfo);
                    } else {
                        this.userThemes.add(0, themeInfo);
                    }
                    saveUserThemes();
                }
            } else if (themeInfo.themeType == 1) {
            }
        }
    }

    /**
     * Serialises the entire list under the same key that loadUserThemes reads. A failed write is
     * silently ignored.
     */
    public void saveUserThemes() {
        if (this.userThemes != null && ThemeFiles.getThemeCache() != null) {
            try {
                ThemeFiles.getThemeCache().writeObject("kMyInfoFileName", new Gson().toJson(this.userThemes), new CacheCallback());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Linear search that stops at the first match.
     */
    public boolean hasUserTheme(int themeId) {
        boolean z = false;
        for (int i2 = 0; i2 < this.userThemes.size(); i2++) {
            if (this.userThemes.get(i2).themeId == themeId) {
                z = true;
                break;
            }
        }
        return z;
    }

    public boolean hasPresetTheme(int themeId) {
        boolean z = false;
        for (int i2 = 0; i2 < this.presetThemes.size(); i2++) {
            if (this.presetThemes.get(i2).themeId == themeId) {
                z = true;
                break;
            }
        }
        return z;
    }

    public ThemeInfo getUserTheme(int themeId) {
        for (int i2 = 0; i2 < this.userThemes.size(); i2++) {
            ThemeInfo themeInfo = this.userThemes.get(i2);
            if (themeInfo.themeId == themeId) {
                return themeInfo;
            }
        }
        return null;
    }

    public ThemeInfo getPresetTheme(int themeId) {
        for (int i2 = 0; i2 < this.presetThemes.size(); i2++) {
            ThemeInfo themeInfo = this.presetThemes.get(i2);
            if (themeInfo.themeId == themeId) {
                return themeInfo;
            }
        }
        return null;
    }

    public ThemeInfo getCurrentTheme() {
        ThemeInfo themeInfo = null;
        // With no stored id, -1 is looked up.
        int themeId = PrefsHelper.getInt(PrefKeys.CURRENT_THEME_ID, -1);
        // A stored flag of 1 means the id refers to a preset theme; any other value searches the
        // user themes.
        ThemeInfo savedTheme = PrefsHelper.getInt(PrefKeys.CURRENT_THEME_IS_PRESET, 0) == 1 ? getInstance().getPresetTheme(themeId) : getInstance().getUserTheme(themeId);
        if (savedTheme != null) {
            // The returned object is parsed fresh rather than taken from the list. fromType 1
            // reads from assets, so id 4 gives "theme_4/conf.json". Other themes read conf.json
            // from the theme's folder in the cache directory, but only if that file exists.
            if (savedTheme.fromType == 1) {
                themeInfo = ThemeParser.parseFromAssets("theme_" + String.valueOf(themeId) + "/conf.json");
            } else {
                String confPath = new StringBuilder(String.valueOf(ThemeInfo.getFolderName(themeId))).append("/").append("conf.json").toString();
                if (ThemeFiles.themeFileExists(confPath)) {
                    themeInfo = ThemeParser.parseFromFile(ThemeFiles.getThemeFilePath(confPath));
                }
            }
        }
        return themeInfo;
    }

    public String getWallpaperPath() {
        String str = new StringBuilder(String.valueOf(ThemeFiles.getThemeCache().getDirectory())).append("/").append("wallpaper.jpg").toString();
        if (!new File(str).exists()) {
            ThemeInfo currentTheme = getCurrentTheme();
            if (currentTheme != null) {
                str = new StringBuilder(String.valueOf(ThemeFiles.getThemeCache().getDirectory())).append("/").append(ThemeInfo.getFolderName(currentTheme.themeId)).append("/mag_save_image.jpg").toString();
            }
        }
        // This check runs on whichever path was chosen. With no current theme it checks
        // wallpaper.jpg again and so returns the asset.
        if (!new File(str).exists()) {
            return "assets://wapper/wapper2.jpg";
        }
        return str;
    }
}

/*
 * Turns theme data into AppLockNumThemeInfo objects: a downloaded zip is written to disk, unpacked
 * into a per-theme folder, and its conf.json is read back and parsed, while the online list JSON
 * is merged with themes already on the device. Parsing reads each field with a default, so a
 * missing key leaves a zero, empty or transparent value instead of failing. Nested colors and
 * rectangles go through parseColor and parseRect. The list helpers match themes only by themeId.
 */
package com.brinedor.applock.theme;

import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;

import cn.trinea.android.common.util.JSONUtils;

import com.crashlytics.android.Crashlytics;
import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockNumberButtonInfo;
import com.brinedor.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.applock.model.AppLockNumberViewInfo;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.comlib.util.ZipUtil;
import com.brinedor.json.JsonHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeInfoParser {
    public static String buildThemeListUrl() {
        // The host depends on whether the country code is CN, ignoring case; the path is the same
        // for both.
        return String.format("http://%s/applocker/theme/theme_num_list.json", new Object[]{"cdn." + (TCommUtil.getCountryCode().equalsIgnoreCase("CN") ? "dl.themes-cn.example" : "dl.themes.example")});
    }

    /**
     * Returns null when zipData is null or extraction fails; otherwise returns the result of
     * loadThemeFromFile on conf.json inside the theme's folder under the theme cache directory,
     * which is itself null if that file is missing or unparseable.
     */
    public static AppLockNumThemeInfo loadThemeFromZip(byte[] zipData, AppLockNumThemeInfo themeInfo) {
        if (zipData != null) {
            if (extractThemeZip(zipData, themeInfo)) {
                return loadThemeFromFile(ThemeFileUtils.getThemeCache().getDirectory() + "/" + AppLockNumThemeInfo.getFolderName(themeInfo.themeId) + "/" + "conf.json");
            }
            return null;
        }
        return null;
    }

    /**
     * Yields null for a missing file, a read error, empty content or text that is not a JSON
     * object; the parse error is swallowed.
     */
    public static AppLockNumThemeInfo loadThemeFromFile(String theme_file) {
        AppLockNumThemeInfo themeData = null;
        if (new File(theme_file).exists()) {
            String jsonString = null;
            try {
                jsonString = readFileToString(theme_file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            JSONObject jsonData = null;
            if (!(jsonString == null || jsonString.length() <= 0)) {
                try {
                    jsonData = new JSONObject(jsonString);
                } catch (Exception e2) {
                }
            }
            if (jsonData != null) {
                themeData = parseThemeInfo(jsonData);
            }
        }
        return themeData;
    }

    // Writes the downloaded bytes to a zip file and unpacks it into the theme folder
    private static boolean extractThemeZip(byte[] zipData, AppLockNumThemeInfo themeInfo) {
        // The zip goes into the theme directory as the folder name plus .zip and is unpacked into
        // a sibling folder of that name, one folder per theme id.
        String theme_Extract_Path = ThemeFileUtils.getThemeDir();
        String folderName = AppLockNumThemeInfo.getFolderName(themeInfo.themeId);
        String zipFilePath = theme_Extract_Path + "/" + folderName + ".zip";
        Log.v("TParseThemeInfoUtils.java", "TParseThemeInfoUtils.java zipFilePath:" + zipFilePath);
        File save_downfile_dir = new File(theme_Extract_Path);
        if (!save_downfile_dir.exists()) {
            save_downfile_dir.mkdirs();
        }
        File file = new File(zipFilePath);
        // A failure to create the empty target file aborts with false before any bytes are
        // written.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        boolean success = ZipUtil.zipDatatoFile(zipData, zipFilePath);
        Log.v("TParseThemeInfoUtils.java", "TParseThemeInfoUtils.java zipDatatoFile:" + success);
        if (success) {
            try {
                ZipUtil.upZipFile(file, theme_Extract_Path + "/" + folderName);
            } catch (Exception e2) {
                // An unpack error turns the result false and leaves the zip file on disk; the zip
                // is deleted only after a successful unpack.
                success = false;
            }
            if (success && file.exists()) {
                file.delete();
            }
        }
        return success;
    }

    /**
     * Always returns a new object; for null input nothing is read and every field keeps its
     * initial value.
     */
    public static AppLockNumThemeInfo parseThemeInfo(JSONObject jsonData) {
        AppLockNumThemeInfo themeInfo = new AppLockNumThemeInfo();
        if (jsonData != null) {
            themeInfo.fromType = JSONUtils.getInt(jsonData, "fromType", 0);
            themeInfo.cateId = JSONUtils.getInt(jsonData, "cateId", 0);
            themeInfo.themeId = JSONUtils.getInt(jsonData, "themeId", 0);
            themeInfo.iconUrl = JSONUtils.getString(jsonData, "iconUrl", "");
            themeInfo.zipUrl = JSONUtils.getString(jsonData, "zipUrl", "");
            themeInfo.version = JSONUtils.getString(jsonData, "version", "");
            // Unlike the other strings, a missing bgImagePath stays null rather than empty.
            themeInfo.bgImagePath = JSONUtils.getString(jsonData, "bgImagePath", (String) null);
            themeInfo.numberInfo = parseNumberViewInfo(jsonData);
            if (jsonData.has("colorbg")) {
                JSONObject colorbgData = JSONUtils.getJSONObject(jsonData, "colorbg", (JSONObject) null);
                if (colorbgData != null) {
                    themeInfo.colorbg = parseColor(colorbgData);
                }
            }
            // A missing or non-object foreMaskColor becomes fully transparent (argb 0, 0, 0, 0),
            // so the mask draws nothing.
            if (jsonData.has("foreMaskColor")) {
                JSONObject foreMaskColorData = JSONUtils.getJSONObject(jsonData, "foreMaskColor", (JSONObject) null);
                if (foreMaskColorData != null) {
                    themeInfo.foreMaskColor = parseColor(foreMaskColorData);
                } else {
                    themeInfo.foreMaskColor = Color.argb(0, 0, 0, 0);
                }
            } else {
                themeInfo.foreMaskColor = Color.argb(0, 0, 0, 0);
            }
            // blur is only assigned when the key exists; 18 is the fallback for a present but
            // unreadable value, and otherwise the field keeps its initial value.
            if (jsonData.has("blur")) {
                themeInfo.blur = JSONUtils.getInt(jsonData, "blur", 18);
            }
        }
        return themeInfo;
    }

    /**
     * Returns an empty AppLockNumberViewInfo when numberInfo is absent; otherwise fills the
     * indicator and button lists, the tip and cancel colors, the cancel frame and its image paths.
     */
    private static AppLockNumberViewInfo parseNumberViewInfo(JSONObject jsonData) {
        JSONObject numberViewData = JSONUtils.getJSONObject(jsonData, "numberInfo", (JSONObject) null);
        AppLockNumberViewInfo numberViewInfo = new AppLockNumberViewInfo();
        if (numberViewData != null) {
            JSONArray indicatorsJsonData = JSONUtils.getJSONArray(numberViewData, "indicatorInfos", new JSONArray());
            ArrayList<AppLockNumberIndicatorInfo> indicatorsData = new ArrayList();
            // An entry whose read throws JSONException is skipped and the loop continues, so the
            // list can be shorter than the array.
            for (int i = 0; i < indicatorsJsonData.length(); i++) {
                try {
                    AppLockNumberIndicatorInfo indicator = new AppLockNumberIndicatorInfo();
                    JSONObject indicatorJsonData = (JSONObject) indicatorsJsonData.get(i);
                    // The theme id comes from the top-level object, not from the indicator entry,
                    // so every indicator carries the enclosing theme's id.
                    indicator.themeid = JSONUtils.getInt(jsonData, "themeId", 0);
                    indicator.defaultColor = parseColor(JSONUtils.getJSONObject(indicatorJsonData, "defaultColor", (JSONObject) null));
                    indicator.isColorFilter = JSONUtils.getBoolean(indicatorJsonData, "isColorFilter", Boolean.valueOf(false));
                    indicator.defaultbgfilePath = JSONUtils.getString(indicatorJsonData, "defaultbgfilePath", "");
                    indicator.selectedbgfilePath = JSONUtils.getString(indicatorJsonData, "selectedbgfilePath", "");
                    indicatorsData.add(indicator);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            numberViewInfo.indicatorInfos = indicatorsData;
            JSONArray numberInfosJsonData = JSONUtils.getJSONArray(numberViewData, "numberInfos", new JSONArray());
            ArrayList<AppLockNumberButtonInfo> numberInfosData = new ArrayList();
            for (int j = 0; j < numberInfosJsonData.length(); j++) {
                try {
                    AppLockNumberButtonInfo numberInfo = new AppLockNumberButtonInfo();
                    JSONObject numberInfoJsonData = (JSONObject) numberInfosJsonData.get(j);
                    numberInfo.themeid = JSONUtils.getInt(jsonData, "themeId", 0);
                    numberInfo.textColor = parseColor(JSONUtils.getJSONObject(numberInfoJsonData, "textColor", (JSONObject) null));
                    // textSize and scaleValue default to 0 when absent.
                    numberInfo.textSize = (float) JSONUtils.getDouble(numberInfoJsonData, "textSize", 0.0d);
                    numberInfo.textValue = JSONUtils.getString(numberInfoJsonData, "textValue", "");
                    numberInfo.textFontPath = JSONUtils.getString(numberInfoJsonData, "textFontPath", "");
                    numberInfo.defaultbgfilePath = JSONUtils.getString(numberInfoJsonData, "defaultbgfilePath", "");
                    numberInfo.selectedbgfilePath = JSONUtils.getString(numberInfoJsonData, "selectedbgfilePath", "");
                    numberInfo.isDrawText = JSONUtils.getBoolean(numberInfoJsonData, "isDrawText", Boolean.valueOf(false));
                    numberInfo.scaleValue = (float) JSONUtils.getDouble(numberInfoJsonData, "scaleValue", 0.0d);
                    numberInfo.isColorFilter = JSONUtils.getBoolean(numberInfoJsonData, "isColorFilter", Boolean.valueOf(false));
                    numberInfosData.add(numberInfo);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            numberViewInfo.numberInfos = numberInfosData;
            numberViewInfo.tipTextColor = parseColor(JSONUtils.getJSONObject(numberViewData, "tipTextColor", (JSONObject) null));
            numberViewInfo.cancelTextColor = parseColor(JSONUtils.getJSONObject(numberViewData, "cancelTextColor", (JSONObject) null));
            // parseRect returns null for a missing frame or one with zero width or height.
            numberViewInfo.cancelBtnframe = parseRect(JSONUtils.getJSONObject(numberViewData, "cancelFrame", (JSONObject) null));
            numberViewInfo.cancelNormalfilePath = JSONUtils.getString(numberViewData, "cancelNormalfilePath", (String) null);
            numberViewInfo.cancelPressfilePath = JSONUtils.getString(numberViewData, "cancelPressfilePath", (String) null);
            return numberViewInfo;
        }
        return numberViewInfo;
    }

    /**
     * Builds an ARGB int from R, G, B and alpha, each truncated to int, so values are expected in
     * 0 to 255; e.g. R 255, G 128.7, B 0, alpha 255 gives 0xFFFF8000. A null object yields 0
     * (transparent black). If a read throws, components read earlier keep their values and the
     * rest stay 0.
     */
    private static int parseColor(JSONObject colorObject) {
        float R = 0.0f;
        float G = 0.0f;
        float B = 0.0f;
        float alpha = 0.0f;
        if (colorObject != null) {
            try {
                R = JsonHelper.getFloat(colorObject, "R");
                G = JsonHelper.getFloat(colorObject, "G");
                B = JsonHelper.getFloat(colorObject, "B");
                alpha = JsonHelper.getFloat(colorObject, "alpha");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Color.argb((int) alpha, (int) R, (int) G, (int) B);
    }

    /**
     * Concatenates lines without separators, which drops line breaks; JSON structure does not
     * depend on them, so the parsed result is unaffected.
     */
    public static String readFileToString(String fileName) throws IOException {
        FileReader reader = new FileReader(fileName);
        BufferedReader br = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer();
        while (true) {
            String s = br.readLine();
            if (s != null) {
                sb.append(s);
            } else {
                br.close();
                reader.close();
                return sb.toString();
            }
        }
    }

    /**
     * Converts x, y, w, h into a RectF spanning x to x+w and y to y+h; e.g. x 10, y 20, w 100, h
     * 50 gives (10, 20, 110, 70). Null input or a zero width or height yields null. Read errors
     * are logged and reported to Crashlytics, with the unread values left at 0.
     */
    private static RectF parseRect(JSONObject JSONObject) {
        RectF rect = null;
        float x = 0.0f;
        float y = 0.0f;
        float w = 0.0f;
        float h = 0.0f;
        if (JSONObject != null) {
            try {
                x = JsonHelper.getFloat(JSONObject, "x");
                y = JsonHelper.getFloat(JSONObject, "y");
                w = JsonHelper.getFloat(JSONObject, "w");
                h = JsonHelper.getFloat(JSONObject, "h");
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            if (!(w == 0.0f || h == 0.0f)) {
                rect = new RectF(x, y, x + w, y + h);
            }
        }
        return rect;
    }

    /**
     * Removes only the first theme with a matching id; returning right after the removal avoids
     * advancing the iterator over a modified list.
     */
    public static void removeThemeById(ArrayList<AppLockNumThemeInfo> themeList, int themeId) {
        if (themeList != null) {
            Iterator iterator = themeList.iterator();
            while (iterator.hasNext()) {
                AppLockNumThemeInfo theme = (AppLockNumThemeInfo) iterator.next();
                if (theme.themeId == themeId) {
                    themeList.remove(theme);
                    return;
                }
            }
        }
    }

    /**
     * Linear scan by themeId; a null list counts as not containing it.
     */
    public static boolean containsThemeId(ArrayList<AppLockNumThemeInfo> themeList, int themeId) {
        if (themeList != null) {
            Iterator iterator = themeList.iterator();
            while (iterator.hasNext()) {
                if (((AppLockNumThemeInfo) iterator.next()).themeId == themeId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When status is 1, builds the display list in server order. Themes already in
     * downloadedAndLocalThemeList are taken from AppLockThemeManager and removed from that list,
     * and the others become new entries built from the server fields. The caller's list is
     * therefore left holding only themes absent from the server response. Returns null for any
     * other status, an empty or missing data array, or when no entry is an object.
     */
    public static ArrayList<AppLockNumThemeInfo> parseThemeList(ArrayList<AppLockNumThemeInfo> downloadedAndLocalThemeList, JSONObject jsonData) {
        ArrayList<AppLockNumThemeInfo> results = null;
        // An exception stops parsing and returns whatever was collected so far.
        try {
            if (JsonHelper.getInt(jsonData, "status") == 1) {
                JSONArray data = JsonHelper.getArray(jsonData, "data");
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject data_info = JsonHelper.getJSONObject(data, i);
                        if (data_info != null) {
                            if (results == null) {
                                results = new ArrayList();
                            }
                            int themeId = JsonHelper.getInt(data_info, "themeId");
                            // Because a matched theme is removed, a duplicate themeId later in
                            // data is no longer found and becomes a new server entry.
                            if (containsThemeId(downloadedAndLocalThemeList, themeId)) {
                                AppLockNumThemeInfo theme = AppLockThemeManager.getInstance().getNumTheme(themeId);
                                removeThemeById(downloadedAndLocalThemeList, themeId);
                                results.add(theme);
                            } else {
                                // New entries get fromType 0, the same value a successful download
                                // sets.
                                AppLockNumThemeInfo newTheme = new AppLockNumThemeInfo();
                                newTheme.themeId = themeId;
                                newTheme.fromType = 0;
                                newTheme.cateId = JSONUtils.getInt(data_info, "cateId", 0);
                                newTheme.themeId = JSONUtils.getInt(data_info, "themeId", 0);
                                newTheme.iconUrl = JSONUtils.getString(data_info, "iconUrl", "");
                                newTheme.zipUrl = JSONUtils.getString(data_info, "zipUrl", "");
                                newTheme.version = JSONUtils.getString(data_info, "version", "");
                                results.add(newTheme);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return results;
    }
}

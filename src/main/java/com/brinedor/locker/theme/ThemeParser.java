package com.brinedor.locker.theme;

import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;

import com.brinedor.comlib.util.ZipUtil;
import com.brinedor.locker.theme.views.model.TAnalogClockInfo;
import com.brinedor.locker.theme.views.model.TBaseInfo;
import com.brinedor.locker.theme.views.model.TBatteryInfo;
import com.brinedor.locker.theme.views.model.TFlipClockInfo;
import com.brinedor.locker.theme.views.model.TFlipClockNumInfo;
import com.brinedor.locker.theme.views.model.TImageInfo;
import com.brinedor.locker.theme.views.model.TLocationInfo;
import com.brinedor.locker.theme.views.model.TNoteInfo;
import com.brinedor.locker.theme.views.model.TSlideTextInfo;
import com.brinedor.locker.theme.views.model.TTextClockInfo;
import com.brinedor.locker.theme.views.model.TTextInfo;
import com.brinedor.locker.theme.views.model.TWeatherInfo;
import com.brinedor.locker.theme.views.model.ThemeIndicatorInfo;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberViewInfo;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.obrora.enums.ImageSourceType;
import com.obrora.model.TPhotoComposeInfo;
import com.obrora.model.TPhotoMaskInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a lock-screen theme's conf.json, from the assets (built-in themes) or from the theme
 * folder under the theme cache (downloaded themes). JSON keys are the field names of the models;
 * colours are {"R","G","B","alpha"} objects and rects {"x","y","w","h"}, as in the applock
 * parsers. Each entry of "decorateInfos" names its kind in "type": image, text, textClock, note,
 * location, slideText, flipClock, flipClockNum, battery, weather or analogClock.
 */
public class ThemeParser {

    /**
     * Writes the downloaded zip into the theme cache, unpacks it to theme_<id>/ and parses its
     * conf.json; null when any step fails.
     */
    public static ThemeInfo parseThemeBytes(byte[] zipData, ThemeInfo themeInfo) {
        // Null input gives null before anything is written.
        if (zipData == null || themeInfo == null) {
            return null;
        }
        String themeDir = ThemeFiles.getThemeDir();
        String folderName = ThemeInfo.getFolderName(themeInfo.themeId);
        String zipFilePath = themeDir + "/" + folderName + ".zip";
        if (!ThemeFiles.writeFile(zipData, zipFilePath)) {
            return null;
        }
        File file = new File(zipFilePath);
        try {
            // The zip is deleted in finally whether unpacking succeeds or not; only the unpacked
            // folder is kept.
            ZipUtil.upZipFile(file, themeDir + "/" + folderName);
        } catch (Exception e) {
            Log.v("ThemeParser", "ThemeParser unzip error:" + e.toString());
            return null;
        } finally {
            file.delete();
        }
        // Null when the archive has no conf.json at its top level.
        return parseFromFile(themeDir + "/" + folderName + "/" + "conf.json");
    }

    /**
     * path is relative to the assets, e.g. "theme_0/conf.json".
     */
    public static ThemeInfo parseFromAssets(String path) {
        try {
            // A missing asset or malformed JSON gives null; readString closes the stream.
            return parseThemeJson(readString(PrivacyguardApplication.getAppContext().getAssets().open(path)));
        } catch (Exception e) {
            Log.v("ThemeParser", "ThemeParser parseFromAssets error:" + e.toString());
            return null;
        }
    }

    /**
     * path is absolute; null when the file is missing or not a theme.
     */
    public static ThemeInfo parseFromFile(String path) {
        if (!ThemeFiles.fileExists(path)) {
            return null;
        }
        try {
            return parseThemeJson(readString(new FileInputStream(path)));
        } catch (Exception e) {
            Log.v("ThemeParser", "ThemeParser parseFromFile error:" + e.toString());
            return null;
        }
    }

    private static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream; with a 4096-byte buffer it never returns 0
            // mid-stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decoded only after all bytes are collected, so multi-byte characters split across
            // reads stay intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static ThemeInfo parseThemeJson(String json) throws Exception {
        return parseThemeInfo(new JSONObject(json));
    }

    /**
     * Missing keys take defaults through opt*. A null jsonData throws NullPointerException.
     */
    public static ThemeInfo parseThemeInfo(JSONObject jsonData) {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = jsonData.optInt("themeId", 0);
        themeInfo.themeType = jsonData.optInt("themeType", 0);
        themeInfo.fromType = jsonData.optInt("fromType", 0);
        themeInfo.cateId = jsonData.optInt("cateId", 0);
        themeInfo.displayName = jsonData.optString("displayName", "");
        themeInfo.displayNameEN = jsonData.optString("displayNameEN", "");
        themeInfo.iconUrl = jsonData.optString("iconUrl", "");
        themeInfo.passwordUrl = jsonData.optString("passwordUrl", "");
        themeInfo.zipUrl = jsonData.optString("zipUrl", "");
        themeInfo.appStoreUrl = jsonData.optString("appStoreUrl", "");
        themeInfo.version = jsonData.optString("version", "");
        // A missing blur is 18; a missing foreMaskColor is transparent.
        themeInfo.blur = jsonData.optInt("blur", 18);
        themeInfo.foreMaskColor = parseColor(jsonData.optJSONObject("foreMaskColor"));
        themeInfo.tLockViewType = jsonData.optInt("tLockViewType", 0);
        themeInfo.cameraFilePath = jsonData.optString("cameraFilePath", null);
        themeInfo.toolFilePath = jsonData.optString("toolFilePath", null);
        themeInfo.settingFilePath = jsonData.optString("settingFilePath", null);
        // Runs after themeId is read, so every indicator and key carries the theme id.
        themeInfo.numberInfo = parseNumberViewInfo(jsonData.optJSONObject("numberInfo"), themeInfo.themeId);
        themeInfo.decorateInfos = parseDecorateInfos(jsonData.optJSONArray("decorateInfos"));
        themeInfo.composeInfo = parseComposeInfo(jsonData.optJSONObject("composeInfo"));
        return themeInfo;
    }

    /**
     * A theme without "numberInfo" gets the default white keypad.
     */
    private static ThemeNumberViewInfo parseNumberViewInfo(JSONObject numberViewData, int themeId) {
        if (numberViewData == null) {
            return ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        }
        ThemeNumberViewInfo numberViewInfo = new ThemeNumberViewInfo();
        JSONArray indicatorsJsonData = numberViewData.optJSONArray("indicatorInfos");
        // A missing array or non-object entries are skipped.
        for (int i = 0; indicatorsJsonData != null && i < indicatorsJsonData.length(); i++) {
            JSONObject indicatorJsonData = indicatorsJsonData.optJSONObject(i);
            if (indicatorJsonData != null) {
                ThemeIndicatorInfo indicator = new ThemeIndicatorInfo();
                indicator.themeid = themeId;
                // The colour is set only when the key is present, otherwise the model's default
                // stays. A present key that is not an object gives transparent.
                if (indicatorJsonData.has("defaultColor")) {
                    indicator.defaultColor = parseColor(indicatorJsonData.optJSONObject("defaultColor"));
                }
                indicator.isColorFilter = indicatorJsonData.optBoolean("isColorFilter", false);
                indicator.defaultbgfilePath = indicatorJsonData.optString("defaultbgfilePath", "");
                indicator.selectedbgfilePath = indicatorJsonData.optString("selectedbgfilePath", "");
                numberViewInfo.indicatorInfos.add(indicator);
            }
        }
        JSONArray numberInfosJsonData = numberViewData.optJSONArray("numberInfos");
        for (int j = 0; numberInfosJsonData != null && j < numberInfosJsonData.length(); j++) {
            JSONObject numberInfoJsonData = numberInfosJsonData.optJSONObject(j);
            if (numberInfoJsonData != null) {
                ThemeNumberInfo numberInfo = new ThemeNumberInfo();
                numberInfo.themeid = themeId;
                if (numberInfoJsonData.has("textColor")) {
                    numberInfo.textColor = parseColor(numberInfoJsonData.optJSONObject("textColor"));
                }
                // A missing textSize or scaleValue is 0.
                numberInfo.textSize = (float) numberInfoJsonData.optDouble("textSize", 0.0d);
                numberInfo.textValue = numberInfoJsonData.optString("textValue", "");
                numberInfo.defaultbgfilePath = numberInfoJsonData.optString("defaultbgfilePath", "");
                numberInfo.selectedbgfilePath = numberInfoJsonData.optString("selectedbgfilePath", "");
                numberInfo.isDrawText = numberInfoJsonData.optBoolean("isDrawText", false);
                numberInfo.scaleValue = (float) numberInfoJsonData.optDouble("scaleValue", 0.0d);
                numberInfo.isColorFilter = numberInfoJsonData.optBoolean("isColorFilter", false);
                // Null when the frame is missing or has zero width or height.
                numberInfo.frame = parseRect(numberInfoJsonData.optJSONObject("frame"));
                numberViewInfo.numberInfos.add(numberInfo);
            }
        }
        // Unlike indicator and key colours, these fall back to transparent rather than the model
        // default.
        numberViewInfo.tipTextColor = parseColor(numberViewData.optJSONObject("tipTextColor"));
        numberViewInfo.cancelTextColor = parseColor(numberViewData.optJSONObject("cancelTextColor"));
        return numberViewInfo;
    }

    private static ArrayList<TBaseInfo> parseDecorateInfos(JSONArray decorateJsonData) {
        ArrayList<TBaseInfo> decorateInfos = new ArrayList<TBaseInfo>();
        for (int i = 0; decorateJsonData != null && i < decorateJsonData.length(); i++) {
            JSONObject itemData = decorateJsonData.optJSONObject(i);
            // Non-object entries and unknown types are dropped; the rest keep their order.
            TBaseInfo info = itemData != null ? parseDecorateInfo(itemData) : null;
            if (info != null) {
                decorateInfos.add(info);
            }
        }
        return decorateInfos;
    }

    /**
     * An unknown "type" gives null, so the entry is skipped.
     */
    private static TBaseInfo parseDecorateInfo(JSONObject data) {
        String type = data.optString("type", "");
        TBaseInfo info;
        if ("image".equals(type)) {
            TImageInfo imageInfo = new TImageInfo();
            imageInfo.filePath = data.optString("filePath", null);
            info = imageInfo;
        } else if ("text".equals(type) || "textClock".equals(type)) {
            TTextInfo textInfo;
            if ("textClock".equals(type)) {
                TTextClockInfo clockInfo = new TTextClockInfo();
                clockInfo.formart = data.optString("formart", "HH:mm");
                clockInfo.isFormatUS = data.optBoolean("isFormatUS", false);
                textInfo = clockInfo;
            } else {
                textInfo = new TTextInfo();
            }
            textInfo.text = data.optString("text", "");
            textInfo.fontPath = data.optString("fontPath", null);
            textInfo.textSize = (float) data.optDouble("textSize", 0.0d);
            // The three-argument parseColor keeps the model's default when the key is absent.
            textInfo.textColor = parseColor(data, "textColor", textInfo.textColor);
            textInfo.bgColor = parseColor(data, "bgColor", textInfo.bgColor);
            textInfo.gravity = data.optInt("gravity", 0);
            info = textInfo;
        } else if ("note".equals(type)) {
            TNoteInfo noteInfo = new TNoteInfo();
            noteInfo.text = data.optString("text", "");
            noteInfo.fontPath = data.optString("fontPath", null);
            noteInfo.textSize = (float) data.optDouble("textSize", 0.0d);
            noteInfo.textColor = parseColor(data, "textColor", noteInfo.textColor);
            noteInfo.bgColor = parseColor(data, "bgColor", noteInfo.bgColor);
            noteInfo.gravity = data.optInt("gravity", 0);
            info = noteInfo;
        } else if ("location".equals(type)) {
            TLocationInfo locationInfo = new TLocationInfo();
            // Defaults: locationType 2 here, weatherType 1 and leftImage true further down.
            locationInfo.locationType = data.optInt("locationType", 2);
            locationInfo.fontPath = data.optString("fontPath", null);
            locationInfo.textSize = (float) data.optDouble("textSize", 0.0d);
            locationInfo.textColor = parseColor(data, "textColor", locationInfo.textColor);
            locationInfo.bgColor = parseColor(data, "bgColor", locationInfo.bgColor);
            locationInfo.gravity = data.optInt("gravity", 0);
            info = locationInfo;
        } else if ("slideText".equals(type)) {
            TSlideTextInfo slideInfo = new TSlideTextInfo();
            slideInfo.fontPath = data.optString("fontPath", null);
            slideInfo.textSize = (float) data.optDouble("textSize", 0.0d);
            slideInfo.textColor = parseColor(data, "textColor", slideInfo.textColor);
            slideInfo.bgColor = parseColor(data, "bgColor", slideInfo.bgColor);
            slideInfo.gravity = data.optInt("gravity", 0);
            slideInfo.slideFilePath = data.optString("slideFilePath", null);
            info = slideInfo;
        } else if ("flipClock".equals(type)) {
            TFlipClockInfo flipInfo = new TFlipClockInfo();
            flipInfo.fontPath = data.optString("fontPath", null);
            flipInfo.textSize = (float) data.optDouble("textSize", 0.0d);
            flipInfo.textColor = parseColor(data, "textColor", flipInfo.textColor);
            flipInfo.bgColor = parseColor(data, "bgColor", flipInfo.bgColor);
            flipInfo.splitdotSize = data.optInt("splitdotSize", 0);
            info = flipInfo;
        } else if ("flipClockNum".equals(type)) {
            TFlipClockNumInfo flipNumInfo = new TFlipClockNumInfo();
            flipNumInfo.fontPath = data.optString("fontPath", null);
            flipNumInfo.textSize = (float) data.optDouble("textSize", 0.0d);
            flipNumInfo.textColor = parseColor(data, "textColor", flipNumInfo.textColor);
            flipNumInfo.bgColor = parseColor(data, "bgColor", flipNumInfo.bgColor);
            flipNumInfo.timeIndex = data.optInt("timeIndex", 0);
            info = flipNumInfo;
        } else if ("battery".equals(type)) {
            TBatteryInfo batteryInfo = new TBatteryInfo();
            batteryInfo.fontPath = data.optString("fontPath", null);
            batteryInfo.textSize = (float) data.optDouble("textSize", 0.0d);
            batteryInfo.textColor = parseColor(data, "textColor", batteryInfo.textColor);
            batteryInfo.bgColor = parseColor(data, "bgColor", batteryInfo.bgColor);
            batteryInfo.filePath = data.optString("filePath", null);
            batteryInfo.leftImage = data.optBoolean("leftImage", true);
            info = batteryInfo;
        } else if ("weather".equals(type)) {
            TWeatherInfo weatherInfo = new TWeatherInfo();
            weatherInfo.weatherType = data.optInt("weatherType", 1);
            weatherInfo.fontPath = data.optString("fontPath", null);
            weatherInfo.textSize = (float) data.optDouble("textSize", 0.0d);
            weatherInfo.textColor = parseColor(data, "textColor", weatherInfo.textColor);
            info = weatherInfo;
        } else if ("analogClock".equals(type)) {
            TAnalogClockInfo clockInfo = new TAnalogClockInfo();
            clockInfo.dialPath = data.optString("dialPath", null);
            clockInfo.hand_hourPath = data.optString("hand_hourPath", null);
            clockInfo.hand_minutePath = data.optString("hand_minutePath", null);
            info = clockInfo;
        } else {
            return null;
        }
        // Layout fields applied to every kind; margins and ids default to 0.
        info.leftmargin = data.optInt("leftmargin", 0);
        info.topmargin = data.optInt("topmargin", 0);
        info.rightmargin = data.optInt("rightmargin", 0);
        info.bottommargin = data.optInt("bottommargin", 0);
        // Width and height keep the model's own default when absent, unlike the margins.
        info.width = data.optInt("width", info.width);
        info.height = data.optInt("height", info.height);
        info.anchor = data.optInt("anchor", 0);
        info.iscenterH = data.optBoolean("iscenterH", false);
        info.iscenterV = data.optBoolean("iscenterV", false);
        info.aboveid = data.optInt("aboveid", 0);
        info.belowid = data.optInt("belowid", 0);
        info.leftOfid = data.optInt("leftOfid", 0);
        info.rightOfid = data.optInt("rightOfid", 0);
        info.alignleftid = data.optInt("alignleftid", 0);
        info.alignaboveid = data.optInt("alignaboveid", 0);
        info.alignrightid = data.optInt("alignrightid", 0);
        info.alignabelowid = data.optInt("alignabelowid", 0);
        info.controlid = data.optInt("controlid", 0);
        return info;
    }

    /**
     * The photo-compose layout of a themeType 0 theme; null when the theme has none.
     */
    private static TPhotoComposeInfo parseComposeInfo(JSONObject composeData) {
        if (composeData == null) {
            return null;
        }
        TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
        composeInfo.resId = composeData.optInt("resId", 0);
        composeInfo.backgroundColor = parseColor(composeData.optJSONObject("backgroundColor"));
        // The compose canvas defaults to 360x640.
        composeInfo.width = (float) composeData.optDouble("width", 360.0d);
        composeInfo.height = (float) composeData.optDouble("height", 640.0d);
        composeInfo.photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
        JSONArray masksJsonData = composeData.optJSONArray("photoMaskInfoArray");
        for (int i = 0; masksJsonData != null && i < masksJsonData.length(); i++) {
            JSONObject maskData = masksJsonData.optJSONObject(i);
            if (maskData != null) {
                TPhotoMaskInfo maskInfo = new TPhotoMaskInfo();
                // A missing resType is LOCAL. An unknown name throws IllegalArgumentException,
                // which is not caught here. From parseFromAssets or parseFromFile the whole theme
                // then becomes null.
                maskInfo.resType = ImageSourceType.valueOf(maskData.optString("resType", "LOCAL"));
                maskInfo.maskImagePath = maskData.optString("maskImagePath", null);
                maskInfo.foregroundImagePath = maskData.optString("foregroundImagePath", null);
                maskInfo.foregroundFrame = parseRect(maskData.optJSONObject("foregroundFrame"));
                maskInfo.backgroundFrame = parseRect(maskData.optJSONObject("backgroundFrame"));
                maskInfo.innerFrame = parseRect(maskData.optJSONObject("innerFrame"));
                maskInfo.backgroundColor = parseColor(maskData.optJSONObject("backgroundColor"));
                composeInfo.photoMaskInfoArray.add(maskInfo);
            }
        }
        // Defaults to the number of masks parsed, e.g. 3 masks give 3.
        composeInfo.imageCount = composeData.optInt("imageCount", composeInfo.photoMaskInfoArray.size());
        return composeInfo;
    }

    private static int parseColor(JSONObject data, String key, int defaultColor) {
        // A present key whose value is not an object gives transparent.
        return data.has(key) ? parseColor(data.optJSONObject(key)) : defaultColor;
    }

    // A missing colour is transparent.
    private static int parseColor(JSONObject colorObject) {
        if (colorObject == null) {
            return Color.argb(0, 0, 0, 0);
        }
        // Alpha defaults to 0, so a colour without "alpha" is invisible. Values must be 0 to 255;
        // argb does not clamp, so larger values spill into other channels.
        return Color.argb(colorObject.optInt("alpha", 0), colorObject.optInt("R", 0), colorObject.optInt("G", 0), colorObject.optInt("B", 0));
    }

    // Null for a missing rect or one without size.
    private static RectF parseRect(JSONObject rectObject) {
        if (rectObject == null) {
            return null;
        }
        float x = (float) rectObject.optDouble("x", 0.0d);
        float y = (float) rectObject.optDouble("y", 0.0d);
        float w = (float) rectObject.optDouble("w", 0.0d);
        float h = (float) rectObject.optDouble("h", 0.0d);
        // Width and height turn into right and bottom: x 10, w 100 gives right 110. Negative sizes
        // are kept.
        return (w == 0.0f || h == 0.0f) ? null : new RectF(x, y, x + w, y + h);
    }
}

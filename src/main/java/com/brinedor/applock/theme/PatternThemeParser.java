/*
 * Builds pattern-lock theme data from the server's theme list JSON and from downloaded theme zips.
 * For a download, unzipThemeData writes the bytes to a zip in the theme directory, unpacks it into
 * a folder named from the theme id and deletes the zip. It then reads conf.json from a folder of
 * that name under the theme cache directory and parses it into an AppLockPatternThemeInfo with
 * colors and number-pad view info. parseThemeList matches the locker-theme list parsing, reusing
 * themes through AppLockThemeManager.
 */
package com.brinedor.applock.theme;

import android.graphics.Color;
import android.util.Log;

import cn.trinea.android.common.util.JSONUtils;

import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.applock.model.AppLockPatternViewInfo;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.comlib.util.ZipUtil;
import com.brinedor.json.JsonHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatternThemeParser {
	/**
	 * The host is chosen by country code, compared case-insensitively with "CN".
	 */
	public static String getPatternThemeListUrl() {
		return String.format("http://%s/applocker/theme/theme_pattern_list.json", "cdn." + (TCommUtil.getCountryCode().equalsIgnoreCase("CN") ? "dl.themes-cn.example" : "dl.themes.example"));
	}

    /**
     * Returns null for null data or a failed save or unpack. Otherwise it returns
     * loadThemeInfoFromFile's result, which is also null when conf.json is absent or unreadable.
     */
    public static AppLockPatternThemeInfo unzipThemeData(byte[] data, AppLockPatternThemeInfo themeinfo) {
		AppLockPatternThemeInfo result = null;
		if (data != null) {
			if (saveAndUnzipTheme(data, themeinfo)) {
				String filePath = ThemeFileUtils.getThemeCache().getDirectory() + "/" + AppLockPatternThemeInfo.getFolderName(themeinfo.themeId) + "/" + "conf.json";
				result = loadThemeInfoFromFile(filePath);
			}
		}
		return result;
	}

	/**
	 * Returns null when the file is absent, reads as empty or is not a JSON object. Read errors
	 * are printed and treated as empty content.
	 */
	public static AppLockPatternThemeInfo loadThemeInfoFromFile(String path) {
		AppLockPatternThemeInfo themeInfo = null;
		File file = new File(path);
		if (file.exists()) {
			String strContent = null;
			try {
				strContent = readFileToString(path);
			} catch (IOException e1) {	
				e1.printStackTrace();
			}

			JSONObject jsonObj = null;
			if ((strContent != null) && strContent.length() > 0) {
				try {
					jsonObj = new JSONObject(strContent);
				} catch (Exception e) {

				}
			}

			if (jsonObj != null) {
				themeInfo = parseThemeInfo(jsonObj);
			}
		}
		return themeInfo;
	}

	/**
	 * Returns true only when writing and unpacking both succeed, and only then is the zip deleted,
	 * so a failed unpack leaves it on disk.
	 */
	private static boolean saveAndUnzipTheme(byte[] data, AppLockPatternThemeInfo themeinfo) {
		boolean result = false;
		// 保存到压缩文件
		String downloadDirectory = ThemeFileUtils.getThemeDir();
		String folderName = AppLockPatternThemeInfo.getFolderName(themeinfo.themeId);
		String zipFilePath = downloadDirectory + "/" + folderName + ".zip";
		Log.v("TParsePatternThemeInfoUtils", "TParsePatternThemeInfoUtils zipFilePath:" + zipFilePath);

		File file = new File(downloadDirectory);
		if (!file.exists()) {
			file.mkdirs();
		}

		File zipFile = new File(zipFilePath);
		// A failure to create the file returns false before anything is written.
		if (!zipFile.exists()) {
			try {
				zipFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}

		// Unpacking runs only if the write reported success, and it targets a folder named like
		// the zip without its extension.
		result = ZipUtil.zipDatatoFile(data, zipFilePath);
		Log.v("TParsePatternThemeInfoUtils", "TParsePatternThemeInfoUtils zipDatatoFile:" + result);
		if (result) { // 解压文件
			try {
				ZipUtil.upZipFile(zipFile, downloadDirectory + "/" + folderName);
			} catch (Exception e) {
				result = false;
			}

			// 删除压缩文件
			if (result && zipFile.exists()) {
				zipFile.delete();
			}
		}

		return result;
	}

	/**
	 * Never returns null: a null object yields a new AppLockPatternThemeInfo with its fields left
	 * at the model's defaults.
	 */
	public static AppLockPatternThemeInfo parseThemeInfo(JSONObject jsonObj) {
		AppLockPatternThemeInfo themeInfo = new AppLockPatternThemeInfo();
		if (jsonObj != null) {
			themeInfo.fromType = JSONUtils.getInt(jsonObj, "fromType", 0);
			themeInfo.cateId = JSONUtils.getInt(jsonObj, "cateId", 0);
			themeInfo.themeId = JSONUtils.getInt(jsonObj, "themeId", 0);
			themeInfo.iconUrl = JSONUtils.getString(jsonObj, "iconUrl", "");
			themeInfo.zipUrl = JSONUtils.getString(jsonObj, "zipUrl", "");
			themeInfo.version = JSONUtils.getString(jsonObj, "version", "");
			// bgImagePath defaults to null, not an empty string, when absent.
			themeInfo.bgImagePath = JSONUtils.getString(jsonObj, "bgImagePath", (String) null);
			themeInfo.numberInfo = parseNumberInfo(jsonObj);	

			// colorbg is set only when the key holds an object; otherwise it keeps the model's own
			// default.
			if (jsonObj.has("colorbg")) {
				JSONObject colorObj = JSONUtils.getJSONObject(jsonObj, "colorbg", (JSONObject) null);
				if (colorObj != null) {
					themeInfo.colorbg = parseColor(colorObj);
				}
			}

			// foreMaskColor falls back to fully transparent, argb 0,0,0,0, when the key is missing
			// or not an object.
			if (jsonObj.has("foreMaskColor")) {
				JSONObject colorObj = JSONUtils.getJSONObject(jsonObj, "foreMaskColor", (JSONObject) null);
				if (colorObj != null) {
					themeInfo.foreMaskColor = parseColor(colorObj);
				} else {
					themeInfo.foreMaskColor = Color.argb(0, 0, 0, 0);
				}
			} else {
				themeInfo.foreMaskColor = Color.argb(0, 0, 0, 0);
			}
			
			// blur keeps the model's default unless the key exists; 18 applies only when the key
			// exists but does not read as an int.
			if(jsonObj.has("blur")){
				themeInfo.blur = JSONUtils.getInt(jsonObj, "blur", 18);
			}
		}
		return themeInfo;
	}

	/**
	 * Returns null when there is no numberInfo object. The tip-text color, draw-line color and
	 * line size are read from the top-level object. The cancel-text color and both background
	 * paths come from numberInfo.
	 */
	private static AppLockPatternViewInfo parseNumberInfo(JSONObject jsonObj) {
		AppLockPatternViewInfo numberInfo = null;

		JSONObject numObj = JSONUtils.getJSONObject(jsonObj, "numberInfo", (JSONObject) null);		
        int themeID = JSONUtils.getInt(jsonObj, "themeId", 0);

		if (numObj != null) {

			numberInfo = new AppLockPatternViewInfo();
			numberInfo.themeId = themeID;
			
			JSONObject colorObj = JSONUtils.getJSONObject(jsonObj, "tipTextColor", (JSONObject) null);
			numberInfo.tipTextColor = parseColor(colorObj);
			
			colorObj = JSONUtils.getJSONObject(numObj, "cancelTextColor", (JSONObject) null);
			numberInfo.cancelTextColor = parseColor(colorObj);
			
            colorObj = JSONUtils.getJSONObject(jsonObj, "drawlineColor", (JSONObject) null);
            numberInfo.drawLineColor = parseColor(colorObj);
            
			// drawLineSize defaults to 10 when absent.
			numberInfo.drawLineSize = JSONUtils.getInt(jsonObj, "drawLineSize", 10);
			
			numberInfo.defaultbgfilePath = JSONUtils.getString(numObj, "defaultbgfilePath", "");
			numberInfo.selectedbgfilePath = JSONUtils.getString(numObj, "selectedbgfilePath", "");
			
			
		}
		return numberInfo;
	}

	/**
	 * A null object gives 0, transparent black. An exception keeps the components read so far and
	 * leaves the rest at 0. Each float is truncated and packed as one 0-255 channel, e.g. alpha
	 * 255, R 255.9, G 0, B 0 gives opaque red.
	 */
	private static int parseColor(JSONObject jsonObj) {
		float r = 0;
		float g = 0;
		float b = 0;
		float a = 0;

		if (jsonObj != null) {
			try {
				r = JsonHelper.getFloat(jsonObj, "R");
				g = JsonHelper.getFloat(jsonObj, "G");
				b = JsonHelper.getFloat(jsonObj, "B");
				a = JsonHelper.getFloat(jsonObj, "alpha");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		Log.i("TParsePatternThemeInfoUtils", "r:" + r);
		Log.i("TParsePatternThemeInfoUtils", "g:" + g);
		Log.i("TParsePatternThemeInfoUtils", "b:" + b);
		
		int value =  Color.argb((int)a, (int)r, (int)g, (int)b);
		
		Log.i("TParsePatternThemeInfoUtils", "a:" + value);
		return value;
	}

	/**
	 * Line breaks are dropped, since readLine strips them and nothing is appended between lines.
	 */
	public static String readFileToString(String fileName) throws IOException {
		String result = null;
		FileReader fileReader = new FileReader(fileName);
		BufferedReader bufferedReader = new BufferedReader(fileReader);
		StringBuffer buffer = new StringBuffer();
		String line = "";
		while ((line = bufferedReader.readLine()) != null) {
			buffer.append(line);
		}
		bufferedReader.close();
		fileReader.close();
		result = buffer.toString();
		return result;
	}

	/**
	 * Only the first entry with the id is removed, after the loop, so the for-each iterator is not
	 * disturbed. A null list does nothing.
	 */
	public static void removeThemeById(ArrayList<AppLockPatternThemeInfo> list, int themeID) {
		if (list != null) {
			AppLockPatternThemeInfo foundInfo = null;
			for (AppLockPatternThemeInfo info : list) {
				if (info.themeId == themeID) {
					foundInfo = info;
					break;
				}
			}

			if (foundInfo != null) {
				list.remove(foundInfo);
			}
		}
	}

	/**
	 * A null list gives false.
	 */
	public static boolean containsThemeId(ArrayList<AppLockPatternThemeInfo> list, int themeId) {
		boolean result = false;
		if (list != null) {
			for (AppLockPatternThemeInfo info : list) {
				if (info.themeId == themeId) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns null, not an empty list, when status is not 1, data is empty or no item is an
	 * object. Any exception returns the items built so far. Matched ids are removed from
	 * oldThemeList.
	 */
	public static ArrayList<AppLockPatternThemeInfo> parseThemeList(ArrayList<AppLockPatternThemeInfo> oldThemeList, JSONObject jsonObject) {
		ArrayList<AppLockPatternThemeInfo> newThemeList = null;
		try {
			if (JsonHelper.getInt(jsonObject, "status") == 1) {
				JSONArray jsonArray = JsonHelper.getArray(jsonObject, "data");
				if ((jsonArray != null) && (jsonArray.length() > 0)) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject itemObj = JsonHelper.getJSONObject(jsonArray, i);
						if (itemObj != null) {
							if (newThemeList == null) {
								newThemeList = new ArrayList<AppLockPatternThemeInfo>();
							}
							int themeID = JsonHelper.getInt(itemObj, "themeId");
							boolean exsit = containsThemeId(oldThemeList, themeID);
							if (exsit) {
								// The reused entry is looked up by id in AppLockThemeManager
								// rather than taken from the old list.
								AppLockPatternThemeInfo tempTheme = AppLockThemeManager.getInstance().getPatternTheme(themeID);
								removeThemeById(oldThemeList, themeID);
								newThemeList.add(tempTheme);
							} else {
								AppLockPatternThemeInfo themeInfo = new AppLockPatternThemeInfo();
								themeInfo.themeId = themeID;
								themeInfo.fromType = 0;
								themeInfo.cateId = JSONUtils.getInt(itemObj, "cateId", 0);
								themeInfo.themeId = JSONUtils.getInt(itemObj, "themeId", 0);
								themeInfo.iconUrl = JSONUtils.getString(itemObj, "iconUrl", "");
								themeInfo.zipUrl = JSONUtils.getString(itemObj, "zipUrl", "");
								themeInfo.version = JSONUtils.getString(itemObj, "version", "");
								
								newThemeList.add(themeInfo);
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}

		return newThemeList;
	}
}

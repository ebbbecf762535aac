/*
 * Turns the server's locker-theme list JSON into ThemeInfo objects, reusing themes the caller
 * already holds. parseThemeList walks the data array. For an id found in the old list, it takes
 * ThemeManager's user theme and removes that id from the old list, so the caller's list ends up
 * with only ids absent from the feed. Any other id gets a new ThemeInfo filled from the item.
 * containsThemeId and removeThemeById do the linear id scans it relies on.
 */
package com.brinedor.applock.theme;

import cn.trinea.android.common.util.JSONUtils;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.json.JsonHelper;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.model.ThemeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LockerThemeParser {
	/**
	 * The host is chosen by country code, compared case-insensitively with "CN"; the path is the
	 * same for both hosts.
	 */
	public static String getLockerThemeListUrl() {
		return String.format("http://%s/applocker/theme/theme_locker.json", "cdn." + (TCommUtil.getCountryCode().equalsIgnoreCase("CN") ? "dl.themes-cn.example" : "dl.themes.example"));
	}

	/**
	 * Only the first entry with the id is removed, and later duplicates stay. It is removed after
	 * the loop because removing inside the for-each would make the iterator throw
	 * ConcurrentModificationException. A null list does nothing.
	 */
	public static void removeThemeById(ArrayList<ThemeInfo> list, int themeID) {
		if (list != null) {
			ThemeInfo foundInfo = null;
			for (ThemeInfo info : list) {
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

	public static boolean containsThemeId(ArrayList<ThemeInfo> list, int themeId) {
		boolean result = false;
		if (list != null) {
			for (ThemeInfo info : list) {
				if (info.themeId == themeId) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns null, not an empty list, when status is not 1, data is missing or empty, or no item
	 * is an object. Any exception stops parsing and returns the items built so far. It also
	 * removes matched ids from oldThemeList.
	 */
	public static ArrayList<ThemeInfo> parseThemeList(ArrayList<ThemeInfo> oldThemeList, JSONObject jsonObject) {
		ArrayList<ThemeInfo> newThemeList = null;
		try {
			if (JsonHelper.getInt(jsonObject, "status") == 1) {
				JSONArray jsonArray = JsonHelper.getArray(jsonObject, "data");
				if ((jsonArray != null) && (jsonArray.length() > 0)) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject itemObj = JsonHelper.getJSONObject(jsonArray, i);
						if (itemObj != null) {
							if (newThemeList == null) {
								newThemeList = new ArrayList<ThemeInfo>();
							}
							int themeID = JsonHelper.getInt(itemObj, "themeId");
							boolean exsit = containsThemeId(oldThemeList, themeID);
							if (exsit) {
								ThemeInfo tempTheme = ThemeManager.getInstance().getUserTheme(themeID);
								removeThemeById(oldThemeList, themeID);
								newThemeList.add(tempTheme);
							} else {
								ThemeInfo themeInfo = new ThemeInfo();
								themeInfo.themeId = themeID;
								themeInfo.fromType = 0;
								themeInfo.themeType = JSONUtils.getInt(itemObj, "themeType", 0);
								themeInfo.cateId = JSONUtils.getInt(itemObj, "cateId", 0);
								themeInfo.themeId = JSONUtils.getInt(itemObj, "themeId", 0);
								// The display name comes from the albumNameCN key, and the English
								// name from displayNameEN.
								themeInfo.displayName = JSONUtils.getString(itemObj, "albumNameCN", "");
								themeInfo.displayNameEN = JSONUtils.getString(itemObj, "displayNameEN", "");
								themeInfo.iconUrl = JSONUtils.getString(itemObj, "iconUrl", "");
								themeInfo.passwordUrl = JSONUtils.getString(itemObj, "passwordUrl", "");
								themeInfo.zipUrl = JSONUtils.getString(itemObj, "zipUrl", "");
								themeInfo.appStoreUrl = JSONUtils.getString(itemObj, "appstoreurl", "");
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

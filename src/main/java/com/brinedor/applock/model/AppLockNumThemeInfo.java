/*
 * Serializable number-lock theme record with the same descriptive fields as the custom theme
 * class, plus number view settings that start from the default theme.
 */
package com.brinedor.applock.model;

import java.io.Serializable;

public class AppLockNumThemeInfo implements Serializable{
	private static final long serialVersionUID = -7897881724550975450L;
	public String bgImagePath;
	public int colorbg;
	public String zipUrl;
	public int themeId;
	public int blur;
	public int cateId;
	public String iconUrl;
	public String version;
	public int fromType;
	public int foreMaskColor = 0;
	public AppLockNumberViewInfo numberInfo = AppLockNumberViewInfo.createDefaultThemeNumberViewInfo();
	
	/**
	 * 获取主题文件夹名称
	 */
	public static String getFolderName(int themeid){
		// Uses the same naming rule as AppLockCustomThemeInfo, so themeid 3 gives "theme_3".
		int id = themeid;
		return "theme_"+String.valueOf(id);
	}
}

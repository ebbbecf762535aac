/*
 * Serializable record of a custom theme, holding background image or colour, blur, category, zip
 * and icon URLs, version, source type, mask colour and photo compose info.
 */
package com.brinedor.applock.model;

import com.obrora.model.TPhotoComposeInfo;

import java.io.Serializable;

public class AppLockCustomThemeInfo implements Serializable{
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
	public TPhotoComposeInfo composeInfo;
	
	/**
	 * Builds the theme's folder name, so 7 gives "theme_7". This is the same form the button and
	 * indicator classes load images from.
	 */
	public static String   getFolderName(int themeid){
        return "theme_" + String.valueOf(themeid);
    }
}

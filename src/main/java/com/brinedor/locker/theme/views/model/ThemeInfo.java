package com.brinedor.locker.theme.views.model;

import com.obrora.model.TPhotoComposeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A lock-screen theme as read from its conf.json (ThemeParser) or a theme list. themeType 0 is a
 * downloadable compose theme, 1 a built-in one; fromType 1 means its files are in the assets,
 * 0 in its folder under the theme cache.
 */
public class ThemeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int themeId;
    public int themeType;
    public int fromType;
    public int cateId;
    public String displayName;
    public String displayNameEN;
    public String iconUrl;
    public String passwordUrl;
    public String zipUrl;
    public String appStoreUrl;
    public String version;
    public int blur;
    public int foreMaskColor;
    public int tLockViewType;
    public String cameraFilePath;
    public String toolFilePath;
    public String settingFilePath;
    public ThemeNumberViewInfo numberInfo;
    /**
     * Declared as TBaseInfo so that any of the T*Info decoration types can be stored here.
     */
    public List<TBaseInfo> decorateInfos;
    public TPhotoComposeInfo composeInfo;

    public TPhotoComposeInfo getComposeInfo() {
        return composeInfo;
    }

    /**
     * The folder name of a theme; for example, themeId 12 gives "theme_12".
     */
    public static String getFolderName(int themeId) {
        return "theme_" + String.valueOf(themeId);
    }
}

/*
 * Serializable record of one pattern-lock theme's metadata and view settings; the constructor
 * gives each new instance a default AppLockPatternViewInfo and a zero mask color.
 */
package com.brinedor.applock.model;

import java.io.Serializable;

public class AppLockPatternThemeInfo implements Serializable {

    public int themeId;
    public String iconUrl;
    public String bgImagePath;
    public int colorbg;
    public String version;

    public int fromType; //from online or assets
    public String zipUrl;

    public int cateId;
    public int blur;
    public int foreMaskColor; //前景蒙版颜色
    public AppLockPatternViewInfo numberInfo;

    private static final long serialVersionUID = -7897881724550975450L;
    public AppLockPatternThemeInfo(){

        foreMaskColor = 0;
        numberInfo = AppLockPatternViewInfo.createDefaultPatternViewInfo();
    }

    /**
     * For example, themeId 12 gives theme_12.
     */
    public static String getFolderName(int themeId){
        return "theme_"+ String.valueOf(themeId);
    }

}

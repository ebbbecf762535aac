/*
 * Builds the ThemeInfo records for the built-in themes, with one static factory per theme id.
 * Every factory fills the same fields in the same way and differs only in themeId and the bundled
 * icon path. Adding a built-in theme means copying one factory and changing those two values.
 */
package com.brinedor.locker.theme;

import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberViewInfo;

public class DefaultThemes {
    /**
     * Each call builds a new ThemeInfo object, so callers get a separate record per call rather
     * than a shared one.
     */
    public static ThemeInfo createDefaultTheme0() {
        ThemeInfo theme = new ThemeInfo();
        theme.themeId = 0;
        // themeType 1 means ThemeDetailsActivity.onUseClicked takes no action for these themes,
        // because it only downloads or composes when themeType is 0.
        theme.themeType = 1;
        theme.numberInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        // fromType 1 makes ThemeItemView.loadThumb use iconUrl as given, and ThemeDetailsActivity
        // do the same in its installed-theme branch, instead of building a file path under the
        // theme folder.
        theme.fromType = 1;
        theme.iconUrl    = "assets://theme_0/theme_0_icon.jpg";
        return theme;
    }

    public static ThemeInfo createDefaultTheme1(){
        ThemeInfo theme = new ThemeInfo();
        theme.themeId = 1;
        theme.themeType = 1;
        theme.numberInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        theme.fromType = 1;
        theme.iconUrl    = "assets://theme_1/theme_1_icon.jpg";
        return theme;
    }

    public static ThemeInfo createDefaultTheme2(){
        ThemeInfo theme = new ThemeInfo();
        theme.themeId = 2;
        theme.themeType = 1;
        theme.numberInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        theme.fromType = 1;
        theme.iconUrl    = "assets://theme_2/theme_2_icon.jpg";
        return theme;
    }

    public static ThemeInfo createDefaultTheme4(){
        ThemeInfo theme = new ThemeInfo();
        theme.themeId = 4;
        theme.themeType = 1;
        theme.numberInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        theme.fromType = 1;
        theme.iconUrl    = "assets://theme_4/theme_4_icon.jpg";
        return theme;
    }

    public static ThemeInfo createDefaultTheme5(){
        ThemeInfo theme = new ThemeInfo();
        theme.themeId = 5;
        theme.themeType = 1;
        theme.numberInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        theme.fromType = 1;
        theme.iconUrl    = "assets://theme_5/theme_5_icon.jpg";
        return theme;
    }

    public static ThemeInfo createDefaultTheme6(){
        ThemeInfo theme = new ThemeInfo();
        theme.themeId = 6;
        theme.themeType = 1;
        theme.numberInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        theme.fromType = 1;
        theme.iconUrl    = "assets://theme_6/theme_6_icon.jpg";
        return theme;
    }

    public static ThemeInfo createDefaultTheme7(){
        ThemeInfo theme = new ThemeInfo();
        theme.themeId = 7;
        theme.themeType = 1;
        theme.numberInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        theme.fromType = 1;
        theme.iconUrl    = "assets://theme_7/theme_7_icon.jpg";
        return theme;
    }

    public static ThemeInfo createDefaultTheme8(){
        ThemeInfo theme = new ThemeInfo();
        theme.themeId = 8;
        theme.themeType = 1;
        theme.numberInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        theme.fromType = 1;
        theme.iconUrl    = "assets://theme_8/theme_8_icon.jpg";
        return theme;
    }

}

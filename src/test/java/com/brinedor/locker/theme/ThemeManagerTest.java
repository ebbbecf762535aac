package com.brinedor.locker.theme;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brinedor.locker.theme.views.model.TTextClockInfo;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.wallpaper.WallpaperThemeShowActivity;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void appliedBuiltInThemeBecomesTheLockScreensTheme() {
        ThemeInfo preset = ThemeManager.getInstance().getPresetThemes().get(0);
        // The preset is handed over under the "themeinfo" extra as the theme the activity shows.
        Intent intent = new Intent().putExtra("themeinfo", preset);
        WallpaperThemeShowActivity show = Robolectric.buildActivity(WallpaperThemeShowActivity.class, intent)
                .setup().get();
        show.findViewById(R.id.btn_apply_only_theme).performClick();

        ThemeInfo theme = ThemeManager.getInstance().getCurrentTheme();

        // The current theme is read back after the click. These checks cover the applied theme,
        // with its clock format and ten number entries, rather than the object passed in.
        assertEquals(preset.themeId, theme.themeId);
        assertEquals("HH:mm", ((TTextClockInfo) theme.decorateInfos.get(0)).formart);
        assertEquals(10, theme.numberInfo.numberInfos.size());
    }
}

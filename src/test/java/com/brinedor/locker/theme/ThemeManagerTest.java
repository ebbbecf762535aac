package com.brinedor.locker.theme;

import static org.junit.Assert.assertEquals;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.views.model.TTextClockInfo;
import com.brinedor.locker.theme.views.model.ThemeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void currentBuiltInThemeIsParsedFromItsConfJson() {
        PrefsHelper.putInt(PrefKeys.CURRENT_THEME_ID, 0);
        PrefsHelper.putInt(PrefKeys.CURRENT_THEME_IS_PRESET, 1);

        ThemeInfo theme = ThemeManager.getInstance().getCurrentTheme();

        assertEquals(0, theme.themeId);
        assertEquals(18, theme.blur);
        assertEquals("HH:mm", ((TTextClockInfo) theme.decorateInfos.get(0)).formart);
        assertEquals(10, theme.numberInfo.numberInfos.size());
    }
}

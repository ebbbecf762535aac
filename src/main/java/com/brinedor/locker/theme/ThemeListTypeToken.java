/*
 * Captures List<ThemeInfo> as a runtime Type that ThemeManager passes to Gson when it reads saved
 * user themes.
 */
package com.brinedor.locker.theme;

import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ThemeListTypeToken extends TypeToken<List<ThemeInfo>> {
    final ThemeManager manager;

    ThemeListTypeToken(ThemeManager themeManager) {
        this.manager = themeManager;
    }
}

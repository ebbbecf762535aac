/*
 * Gson type token for turning a JSON array into a List of AppLockPatternThemeInfo, holding a theme
 * manager.
 */
package com.brinedor.applock;

import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PatternThemeListToken extends TypeToken<List<AppLockPatternThemeInfo>>
{
	final AppLockThemeManager manager;
	PatternThemeListToken( AppLockThemeManager manager)
	{
		this.manager = manager;
	}
}

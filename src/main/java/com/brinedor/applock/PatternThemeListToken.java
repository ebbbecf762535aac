package com.brinedor.applock;

import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass of TypeToken so Gson can read the List of pattern themes type at runtime.
 */
class PatternThemeListToken extends TypeToken<List<AppLockPatternThemeInfo>>
{
	final AppLockThemeManager2 manager;
	PatternThemeListToken( AppLockThemeManager2 manager)
	{
		this.manager = manager;
	}
}

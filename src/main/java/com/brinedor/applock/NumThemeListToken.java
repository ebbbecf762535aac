/*
 * Gson type token for turning a JSON array into a List of AppLockNumThemeInfo, holding a theme
 * manager.
 */
package com.brinedor.applock;

import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NumThemeListToken extends TypeToken<List<AppLockNumThemeInfo>>
{
	final AppLockThemeManager manager;
	
	NumThemeListToken( AppLockThemeManager manager){
		this.manager   = manager;
	}
    
}

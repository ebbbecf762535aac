/*
 * Sends warnings to Android's log only while the static enabled flag is set.
 */
package com.brinedor.privacyguard.utils;

import android.util.Log;

public class LogUtils {
	
	private static boolean enabled = true;
	
	public static void warn(String tag, String msg){
		
		if(enabled){
			Log.w(tag, msg);
		}
	}

}

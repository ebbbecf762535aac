/*
 * Holds a context and an IntentFilter for the close-system-dialogs broadcast; constructing one
 * registers no receiver.
 */
package com.brinedor.privacyguard.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听 home键按下
 *
 */
public class HomeWatcher {
	private IntentFilter filter;
	private Context context;

	public HomeWatcher(Context c){
		context = c;
		filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}
}

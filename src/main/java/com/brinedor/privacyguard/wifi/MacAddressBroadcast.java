/*
 * Whenever any broadcast reaches this receiver it starts WifiProtectService, so a service that is
 * already running gets another onStartCommand.
 */
package com.brinedor.privacyguard.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MacAddressBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent i = new Intent(context, WifiProtectService.class);
		context.startService(i);

	}
}

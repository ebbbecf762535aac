/*
 * Turns ACTION_BATTERY_CHANGED broadcasts into the percentage text and charging animation of the
 * BatteryView it was built with; intents with any other action are ignored.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

class BatteryReceiver extends BroadcastReceiver {
	final BatteryView batteryView;
    /**
     * Last level and scale read from a broadcast; both stay 0 until the first one arrives.
     */
    int			level	= 0;
    int 		scale	= 0;

	BatteryReceiver(BatteryView view) {
		this.batteryView = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {

            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // A missing scale defaults to 100 and a missing level to 0, which gives 0%.
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            
            // Stays -1, shown as "-1%", when level is negative or scale is not positive. Otherwise
            // integer division truncates: level 37 of scale 50 gives 3700 / 50 = 74.
            int 	percentage	= -1;
            if (level >=0 && scale > 0) {
                percentage = (
                    (level * 100) / scale
                );
            }
            
            batteryView.batteryText.setText (percentage + "%");

			// Voltage and temperature go only to the debug log.
			Log.d("Battery V", "" + intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
			Log.d("Battery T", "" + intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));

			// Charging starts the icon animation, discharging clears it and full stops it; unknown
			// and not-charging states leave it as it is.
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1);
			switch (status) {
				case BatteryManager.BATTERY_STATUS_UNKNOWN:
					break;
				case BatteryManager.BATTERY_STATUS_CHARGING:
					batteryView.startIconAnimation();
					break;
				case BatteryManager.BATTERY_STATUS_DISCHARGING:
					batteryView.clearIconAnimation();
					break;
				case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
					break;
				case BatteryManager.BATTERY_STATUS_FULL:
					batteryView.stopIconAnimation();
					break;
			}

			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 1);
			switch (plugged) {
				case BatteryManager.BATTERY_PLUGGED_AC:
					break;
				case BatteryManager.BATTERY_PLUGGED_USB:
					break;
			}

			int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1);
			switch (health) {
				case BatteryManager.BATTERY_HEALTH_GOOD:
					break;
				case BatteryManager.BATTERY_HEALTH_OVERHEAT:
					break;
				case BatteryManager.BATTERY_HEALTH_UNKNOWN:
					break;
				case BatteryManager.BATTERY_HEALTH_DEAD:
					break;
				case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
					break;
				case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
					break;
			}
		}
	}
}

/*
 * Reports whether a service with the given fully qualified class name appears among the services
 * the ActivityManager lists as running.
 */
package com.brinedor.privacyguard.blacknumber;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

import java.util.List;

/**
 * 
 * 判断服务是否是运行
 * 
 */
public class ServiceUtil {

	public static boolean isServiceRunning(Context context, String serviceClass) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 200 running services are requested, so a service beyond that count reads
		// as not running.
		List<RunningServiceInfo> serviceList = activityManager
				.getRunningServices(200);

		for (RunningServiceInfo serviceInfo : serviceList) {
			if (serviceClass.equals(serviceInfo.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

}

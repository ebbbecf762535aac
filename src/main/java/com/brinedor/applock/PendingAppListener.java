/*
 * Receives callbacks from an AppLockView for one package and writes into fields of the owning
 * AppLockService. When the lock-state flag is true, it records the package in two lists and stamps
 * the current time. A finish request is passed on to the service's onFinish.
 */
package com.brinedor.applock;

import com.brinedor.applock.views.AppLockView;

import java.util.ArrayList;
import java.util.HashMap;

class PendingAppListener implements AppLockView.AppLockViewListener
	{
		private final String packageName;

		PendingAppListener(AppLockService service, String packageName)
		{
			this.service = service;
			this.packageName = packageName;
		}

		@Override
		public void onLockStateChanged(boolean isLocked)
		{
			// The shared list and map on the service are created here on first use, so callers
			// never see them null after any callback.
			if(service.unlockedApps == null)
				service.unlockedApps = new ArrayList();
			if(isLocked)
				service.unlockedApps.add(packageName);
			if(service.timedApps == null)
				service.timedApps = new ArrayList();
			if(isLocked)
			{
				// Repeated true callbacks append the package to both lists again, while the map
				// keeps only the latest time for it.
				long currentTimeMillis = System.currentTimeMillis();
				if(service.timestamps == null)
					service.timestamps = new HashMap();
				service.timedApps.add(packageName);
				service.timestamps.put(packageName, Long.valueOf(currentTimeMillis));
			}
		}

		@Override
		public void onFinishRequested(boolean byUser)
		{
			service.onFinish();
		}

		final AppLockService service;
	}

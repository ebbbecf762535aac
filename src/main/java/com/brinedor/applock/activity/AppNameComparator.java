package com.brinedor.applock.activity;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;

import java.util.Comparator;

/**
 * Orders apps by name using case-sensitive String order.
 */
class AppNameComparator implements Comparator<Object> {
	final AppLockedActivity activity;

	AppNameComparator(AppLockedActivity activity){
		this.activity = activity;
	}

	@Override
	public int compare(Object object1, Object object2) {
		int result = 0;
        // Any argument that is not an LauncherAppInfo compares as equal, leaving its place unchanged in a
        // stable sort.
        if (object1 instanceof LauncherAppInfo
                && object2 instanceof LauncherAppInfo) {
        	LauncherAppInfo appInfo1 = (LauncherAppInfo) object1;
        	LauncherAppInfo appInfo2 = (LauncherAppInfo) object2;
            result = appInfo1.name.compareTo(appInfo2.name);
        }
        return result;
    }
}

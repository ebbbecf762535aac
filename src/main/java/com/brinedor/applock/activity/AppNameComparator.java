package com.brinedor.applock.activity;

import com.brinedor.locker.notification.reminder.AppInfo2;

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
        // Any argument that is not an AppInfo2 compares as equal, leaving its place unchanged in a
        // stable sort.
        if (object1 instanceof AppInfo2
                && object2 instanceof AppInfo2) {
        	AppInfo2 appInfo1 = (AppInfo2) object1;
        	AppInfo2 appInfo2 = (AppInfo2) object2;
            result = appInfo1.name.compareTo(appInfo2.name);
        }
        return result;
    }
}

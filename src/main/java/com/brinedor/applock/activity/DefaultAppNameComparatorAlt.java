package com.brinedor.applock.activity;

import com.brinedor.locker.notification.reminder.AppInfo2;

import java.util.Comparator;

/**
 * Orders apps by name using case-sensitive String order.
 */
class DefaultAppNameComparatorAlt implements Comparator<Object> {
	final DefaultToSelectActivity activity;

	DefaultAppNameComparatorAlt(DefaultToSelectActivity activity){
		this.activity = activity;
	}
	
	@Override
    public int compare(Object object1, Object object2) {
        int result = 0;
        // Non-AppInfo2 arguments compare as equal and keep their places in a stable sort.
        if (object1 instanceof AppInfo2
                && object2 instanceof AppInfo2) {
        	AppInfo2 appInfo1 = (AppInfo2) object1;
        	AppInfo2 appInfo2 = (AppInfo2) object2;
            result = appInfo1.name.compareTo(appInfo2.name);
        }
        return result;
    }
}

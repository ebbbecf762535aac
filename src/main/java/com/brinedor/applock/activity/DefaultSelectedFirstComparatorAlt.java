package com.brinedor.applock.activity;

import com.brinedor.locker.notification.reminder.AppInfo2;

import java.util.Comparator;

/**
 * Puts selected apps first; ties compare equal, so a stable sort keeps their earlier order.
 */
class DefaultSelectedFirstComparatorAlt implements Comparator<Object> {
	final DefaultToSelectActivity activity;

	DefaultSelectedFirstComparatorAlt(DefaultToSelectActivity activity){
		this.activity = activity;
	}
	
	@Override
    public int compare(Object object1, Object object2) {
        int result = 0;
        // Non-AppInfo2 arguments compare as equal.
        if (object1 instanceof AppInfo2
                && object2 instanceof AppInfo2) {
        	AppInfo2 appInfo1 = (AppInfo2) object1;
            AppInfo2 appInfo2 = (AppInfo2) object2;
            if (appInfo1.isSelected() && !appInfo2.isSelected()) {
                result = -1;
            } else if (!appInfo1.isSelected() && appInfo2.isSelected()) {
                result = 1;
            }
        }
        return result;
    }

}

/*
 * Sorts selected apps ahead of unselected ones on the default selection screen.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;

import java.util.Comparator;

class DefaultSelectedFirstComparator implements Comparator<Object> {
	final DefaultToSelectActivity activity;

	DefaultSelectedFirstComparator(DefaultToSelectActivity activity){
		this.activity = activity;
	}
	
	@Override
    public int compare(Object object1, Object object2) {
        int result = 0;
        // Non-LauncherAppInfo arguments compare as equal.
        if (object1 instanceof LauncherAppInfo
                && object2 instanceof LauncherAppInfo) {
        	LauncherAppInfo appInfo1 = (LauncherAppInfo) object1;
        	LauncherAppInfo appInfo2 = (LauncherAppInfo) object2;
            // Only a difference in selection decides the order. Two selected or two unselected
            // apps return 0, so a stable sort such as Collections.sort keeps their earlier
            // relative order, for example one already sorted by name.
            if (appInfo1.isSelected() && !appInfo2.isSelected()) {
                result = -1;
            } else if (!appInfo1.isSelected() && appInfo2.isSelected()) {
                result = 1;
            }
        }
        return result;
    }

}

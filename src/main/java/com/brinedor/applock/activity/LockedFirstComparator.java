/*
 * Puts selected apps ahead of unselected ones in the locked-apps list.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;

import java.util.Comparator;

class LockedFirstComparator implements Comparator<Object> {

	final AppLockedActivity activity;

	LockedFirstComparator(AppLockedActivity activity){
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
            
        	// Returns -1 when only the first app is selected and 1 when only the second is.
        	// Otherwise it returns 0, so a stable sort keeps tied apps in their prior order.
        	if (appInfo1.isSelected() && !appInfo2.isSelected()) {
                result = -1;
            } else if (!appInfo1.isSelected() && appInfo2.isSelected()) {
                result = 1;
            }
        }
        return result;
    
	}
}

/*
 * Second alphabetical comparator for the default selection screen, ordering apps by their name
 * field.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;

import java.util.Comparator;

class DefaultAppNameComparatorAlt implements Comparator<Object> {
	final DefaultToSelectActivity activity;

	DefaultAppNameComparatorAlt(DefaultToSelectActivity activity){
		this.activity = activity;
	}
	
	@Override
    public int compare(Object object1, Object object2) {
        int result = 0;
        // Non-LauncherAppInfo arguments compare as equal and keep their places in a stable sort.
        if (object1 instanceof LauncherAppInfo
                && object2 instanceof LauncherAppInfo) {
        	LauncherAppInfo appInfo1 = (LauncherAppInfo) object1;
        	LauncherAppInfo appInfo2 = (LauncherAppInfo) object2;
            // The comparison is case-sensitive by code unit: upper-case names come before
            // lower-case ones, so "Zoo" (90) precedes "apple" (97).
            result = appInfo1.name.compareTo(appInfo2.name);
        }
        return result;
    }
}

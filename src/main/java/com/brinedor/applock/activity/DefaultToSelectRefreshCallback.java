/*
 * Lets the app selection adapter ask the default selection screen to update its next button each
 * time the list refreshes.
 */
package com.brinedor.applock.activity;

import com.brinedor.applock.AppSelectAdapter;

class DefaultToSelectRefreshCallback implements AppSelectAdapter.RefreshCallback {
	final DefaultToSelectActivity activity;

	DefaultToSelectRefreshCallback(DefaultToSelectActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void refreshList() {
		activity.updateNextButton();
	}
}

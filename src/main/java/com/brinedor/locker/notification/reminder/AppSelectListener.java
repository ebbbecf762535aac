package com.brinedor.locker.notification.reminder;

/**
 * A tapped app in the A-Z list is chosen or un-chosen, and its tile shows it.
 */
class AppSelectListener implements SortAppsCustomizeView.AppClickListener {
	final SelectAppActivity activity;

	AppSelectListener(SelectAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAppClick(LauncherAppInfo appInfo) {
		activity.toggleApp(appInfo);
		// The whole list is redrawn, so the tapped tile shows its new chosen state.
		activity.sortView.adapter.notifyDataSetChanged();
	}
}

package com.brinedor.locker.notification.reminder;

import com.brinedor.locker.prefs.PrefKeys;

/**
 * A tapped app in the panel of chosen apps is un-chosen and leaves the panel.
 */
class BubbleSelectListener implements BubbleView.ClickListener {
	final SelectAppActivity.AppAdapter adapter;

	BubbleSelectListener(SelectAppActivity.AppAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(LauncherAppInfo app) {
		((SelectAppActivity) adapter.context).toggleApp(app);
		// The panel is rebuilt from all apps after the toggle, so the app just un-chosen is no
		// longer listed.
		adapter.updateItems(PrefKeys.allApps);
	}
}

package com.brinedor.locker.notification.reminder;

/**
 * A tapped app tile in a section goes to the view's app listener.
 */
class BubbleGridClickListener implements BubbleView.ClickListener {
	final SortAppsCustomizeView.AppGridAdapter adapter;

	BubbleGridClickListener(SortAppsCustomizeView.AppGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(LauncherAppInfo app) {
		// Taps are dropped while the owning view has no app listener set.
		if (adapter.owner.clickListener != null) {
			adapter.owner.clickListener.onAppClick(app);
		}
	}
}

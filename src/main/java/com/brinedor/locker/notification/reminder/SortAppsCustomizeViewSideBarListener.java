package com.brinedor.locker.notification.reminder;

/**
 * A letter touched on the side bar scrolls the list to that letter's section, if it has one.
 */
class SortAppsCustomizeViewSideBarListener implements SideBar.LetterChangedListener {
	final SortAppsCustomizeView view;

	SortAppsCustomizeViewSideBarListener(SortAppsCustomizeView view) {
		this.view = view;
	}

	@Override
	public void onLetterChanged(Character c) {
		// c must not be null, since charValue unboxes it.
		int position = view.adapter.positionOf(c.charValue());
		// A negative position means the letter has no section, and the list then stays where it
		// is.
		if (position >= 0) {
			view.listView.setSelection(position);
		}
	}
}

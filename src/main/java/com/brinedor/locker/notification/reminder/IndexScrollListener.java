package com.brinedor.locker.notification.reminder;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * As the list scrolls, the side bar marks the letters of the sections on screen.
 */
class IndexScrollListener implements AbsListView.OnScrollListener {
	final SortAppsCustomizeView view;

	IndexScrollListener(SortAppsCustomizeView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Rows whose getLetter is null add nothing, so the list handed to the side bar may be
		// empty.
		List<Character> visible = new ArrayList<Character>();
		// Covers the first visible row up to, but not including, firstVisibleItem +
		// visibleItemCount.
		for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
			Character c = view.adapter.getLetter(i);
			if (c != null) {
				visible.add(c);
			}
		}
		view.sideBar.setVisibleChar(visible);
	}
}

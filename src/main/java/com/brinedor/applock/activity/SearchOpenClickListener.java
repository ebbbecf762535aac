/*
 * Enters search mode on the locked-apps screen: hides the title and themes, sets up the search
 * bar, raises the keyboard and focuses the search field.
 */
package com.brinedor.applock.activity;

import android.view.View;

class SearchOpenClickListener implements View.OnClickListener {
	final AppLockedActivity activity;

	SearchOpenClickListener(AppLockedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		activity.titleBar.setVisibility(View.GONE);
        activity.themesLayout.setVisibility(View.GONE);
        activity.initSearchBar();
        activity.searching = true;
        activity.showSoftInput();
        // Focusability is enabled, including in touch mode, before focus is requested, so the
        // request can take effect.
        activity.searchEdit.setFocusable(true);
        activity.searchEdit.setFocusableInTouchMode(true);
        activity.searchEdit.requestFocus();
        activity.searchEdit.requestFocusFromTouch();
    
	}
}

/*
 * Leaves search on the locked-apps screen. It empties the query and hides the search bar, then
 * shows the title, themes and list again. Finally it clears the searching flag and hides the
 * keyboard.
 */
package com.brinedor.applock.activity;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
	final AppLockedActivity activity;

	SearchCloseClickListener(AppLockedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		activity.searchEdit.setText("");
        
        activity.searchLayout.setVisibility(View.GONE);
        activity.titleBar.setVisibility(View.VISIBLE);
        activity.themesLayout.setVisibility(View.VISIBLE);
        activity.lockedList.setVisibility(View.VISIBLE);
        activity.searching = false;
        activity.hideSoftInput();
    
	}
}

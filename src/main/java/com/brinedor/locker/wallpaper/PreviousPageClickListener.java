/*
 * Moves the wallpaper preview one page back and refreshes the arrows; on the first page (index 0)
 * the click does nothing.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
	final WallpaperImageShowActivity activity;

	PreviousPageClickListener(WallpaperImageShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        int current = activity.viewPager.getCurrentItem() ;
        if ( current > 0){
            activity.viewPager.setCurrentItem(current-1);
            activity.updateArrowVisibility(current-1);
        }
	}
}

/*
 * Moves the wallpaper preview one page forward and refreshes the arrows; on the last page (index
 * size minus one) the click does nothing.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
	final WallpaperImageShowActivity activity;

	NextPageClickListener(WallpaperImageShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        int current = activity.viewPager.getCurrentItem() ;
        if ( current < activity.imageUrls.size()-1){
            activity.viewPager.setCurrentItem(current+1);
            activity.updateArrowVisibility(current+1);
        }
	}
}

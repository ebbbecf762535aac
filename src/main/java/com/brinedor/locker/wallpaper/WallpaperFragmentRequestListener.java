/*
 * Receives paged wallpaper load results for a WallpaperFragment. It records the page and timestamp
 * for server results only, then shows the wallpapers and hides the footer and the progress bar.
 */
package com.brinedor.locker.wallpaper;

import android.util.Log;
import android.view.View;

class WallpaperFragmentRequestListener implements WallpaperManager.PagedWallpaperCallback {
	
	final WallpaperFragment fragment;
	
	WallpaperFragmentRequestListener(WallpaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageLoaded(boolean fromServer, int cateId, int page, long registerTimestamp) 
	{
		Log.v("WallpaperFragment", "WallpaperFragment requestCateItemsCompleted: " + fromServer);
		// Cached results leave the fragment's page and requestTime unchanged.
		if (fromServer) {
			fragment.page = page;
			fragment.requestTime = registerTimestamp;
		}
		fragment.showWallpapers();
		fragment.footerView.setStatus(1);
		fragment.footerView.setVisibility(View.INVISIBLE);			
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}

}

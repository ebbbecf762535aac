/*
 * Opens WallpaperImageShowActivity for a tapped wallpaper. It passes the full list and the tapped
 * item as serializable extras named wallpaperItems and wallpaper; that activity matches the item's
 * fileName against the list to pick its starting page.
 */
package com.brinedor.locker.wallpaper;

import android.content.Intent;
import android.os.Bundle;

import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

class WallpaperItemClickListener implements WallpaperListAdapter.OnWallpaperClickListener {
	
	final WallpaperFragment fragment;
	
	private final ArrayList 		wallpaperItems;
	
	WallpaperItemClickListener(WallpaperFragment fragment, ArrayList wallpaperItems) {
		this.fragment = fragment;
		this.wallpaperItems = wallpaperItems;
	}

	@Override
	public void onWallpaperClick(WallpaperItem item) 
	{
		// A null item is ignored and nothing is started.
		if (item != null) 
		{
			Intent i = new Intent(fragment.context, WallpaperImageShowActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("wallpaperItems", wallpaperItems);
			bundle.putSerializable("wallpaper", item);
			i.putExtras(bundle);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fragment.startActivity(i);
			// Fades the viewer in while holding the list in place; the viewer's onBackPressed
			// plays the reverse pair.
			fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.hold);
		}
	}

}

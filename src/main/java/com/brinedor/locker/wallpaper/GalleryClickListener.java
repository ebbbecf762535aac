package com.brinedor.locker.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinedor.locker.obrora.activity.AlbumsPhotoSelectorActivity;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Makes a wallpaper from the phone's own photos: opens the photo picker for the current theme's
 * compose, which takes as many photos as the theme has masks.
 */
class GalleryClickListener implements View.OnClickListener {
	final WallpaperActivity activity;

	GalleryClickListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ThemeInfo info = ThemeManager.getInstance().getCurrentTheme();
		// Without a theme or its compose there is no photo count to pass, so the user is asked to
		// choose a theme first.
		if (info == null || info.getComposeInfo() == null) {
			Toast.makeText(activity, activity.getResources().getString(R.string.choose_a_theme), Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity, AlbumsPhotoSelectorActivity.class);
		// The picker gets the number of photos to pick and the theme they are for under these
		// extra names.
		intent.putExtra("SelectedComposeInfoImageCount", info.getComposeInfo().imageCount);
		intent.putExtra("SelectedThemeInfoId", info.themeId);
		activity.startActivity(intent);
	}
}

/*
 * Saves the wallpaper on the current preview page to the album. If the loader's disk cache already
 * holds the file, it is copied directly and a success or failure toast is shown. Otherwise the
 * image is downloaded with the DOWNLOAD_IMAGE action, and ImageLoadingCallback and SaveBitmapTask
 * finish the save.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;
import android.widget.Toast;

import com.brinedor.locker.Utils.BitmapLoader;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class SaveImageClickListener implements View.OnClickListener {
	final WallpaperImageShowActivity activity;

	SaveImageClickListener(WallpaperImageShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        File imageLocal = ImageLoader.getInstance().getDiskCache()
                .get(activity.imageUrls.get(activity.viewPager.getCurrentItem()).getUrl());
        if (imageLocal != null && imageLocal.exists()) {
            // The boolean that copyToAlbum returns is all that decides which toast is shown.
            if (BitmapLoader.copyToAlbum(imageLocal)) {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.downloadWallpaper(activity.imageUrls.get(activity.viewPager.getCurrentItem()).getUrl(),
                    "DOWNLOAD_IMAGE");
        }
	}
}

/*
 * Handles the compose button on the wallpaper preview for the page the ViewPager is showing. If
 * the loader's disk cache already holds that image, album composition opens at once; otherwise the
 * image is downloaded with the MAKE_IMAGE action, and ImageLoadingCallback opens composition when
 * the download completes. Each click also logs a usage event to Flurry.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;

class MakeImageClickListener implements View.OnClickListener {
	final WallpaperImageShowActivity activity;

	MakeImageClickListener(WallpaperImageShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        // The disk cache is keyed by the current page's image URL.
        File imageLocal = ImageLoader.getInstance().getDiskCache()
                .get(activity.imageUrls.get(activity.viewPager.getCurrentItem()).getUrl());

        if (imageLocal != null && imageLocal.exists()) {
            activity
                    .openAlbumCompose(activity.imageUrls
                            .get(activity.viewPager.getCurrentItem()).getUrl());
        } else {
            activity
                    .downloadWallpaper(
                            activity.imageUrls
                                    .get(activity.viewPager.getCurrentItem()).getUrl(),
                            "MAKE_IMAGE");
        }

        // 事件点击
        HashMap<String, String> flurryParams = new HashMap<String, String>();
        flurryParams.put("useway", "wallpaper_obrora");
        FlurryAgent.logEvent("usewallpaperway_壁纸使用方式", flurryParams);
	}
}

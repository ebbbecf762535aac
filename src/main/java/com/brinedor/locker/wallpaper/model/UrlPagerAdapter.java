package com.brinedor.locker.wallpaper.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.locker.wallpaper.views.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pages of zoomable images loaded from their URLs (http, file or assets) by the image loader.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

	private final DisplayImageOptions options;

	public UrlPagerAdapter(Context context, List<WallpaperImageItem> items, DisplayImageOptions options) {
		super(context, items);
		this.options = options;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Final so the click listener reports this page's own view.
		final TouchImageView imageView = new TouchImageView(context);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imageClickListener != null) {
					imageClickListener.onImageClick(imageView);
				}
			}
		});
		// Added at full pager size. The image is fitted once the view is laid out, so the drawable
		// may arrive before or after layout.
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageLoader.getInstance().displayImage(items.get(position).getUrl(), imageView, options);
		return imageView;
	}
}

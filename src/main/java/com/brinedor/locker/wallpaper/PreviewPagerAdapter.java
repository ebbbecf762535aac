package com.brinedor.locker.wallpaper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the lock-screen wallpaper picker: one thumbnail each; a tap selects its wallpaper.
 */
class PreviewPagerAdapter extends PagerAdapter {

	private final Context context;

	private final List<WallpaperItem> wallpapers = new ArrayList<WallpaperItem>();

	private WallpaperList.ItemSelectListener listener;

	PreviewPagerAdapter(Context context, List<WallpaperItem> wallpapers) {
		this.context = context;
		// The list is copied, so later changes to the caller's list show only through
		// setWallpapers.
		this.wallpapers.addAll(wallpapers);
	}

	void setOnItemSelectListener(WallpaperList.ItemSelectListener l) {
		this.listener = l;
	}

	void setWallpapers(List<WallpaperItem> list) {
		wallpapers.clear();
		wallpapers.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return wallpapers.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is dropped and rebuilt on notifyDataSetChanged, so setWallpapers shows the
		// new items even when the count stays the same.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final WallpaperItem model = wallpapers.get(position);
		WallPaperDragItemView itemView = new WallPaperDragItemView(context);
		// The item is captured per page and the listener is read at tap time, so a listener set
		// later still gets this page's wallpaper.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSelected(model);
				}
			}
		});
		ImageLoader.getInstance().displayImage(model.imageUrl, itemView.getImgBg(), ImageOptions.getDisplayOptions());
		// The view itself is the page key, matching the identity check in isViewFromObject.
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

package com.brinedor.locker.wallpaper.model;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.locker.wallpaper.views.TouchImageView;

import java.util.List;

/**
 * Pager adapter over a list of images, one page each; a tap on a page's image goes to the
 * OnImageClickListener.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	/**
	 * 图片点击回调
	 */
	public interface OnImageClickListener {
		/**
		 * Receives the tapped view itself, so the caller can act on that page's image.
		 */
		void onImageClick(TouchImageView imageView);
	}

	protected final Context context;

	protected final List<WallpaperImageItem> items;

	protected OnImageClickListener imageClickListener;

	public BasePagerAdapter(Context context, List<WallpaperImageItem> items) {
		this.context = context;
		// The list is kept, not copied. The caller's changes show after notifyDataSetChanged.
		this.items = items;
	}

	public void setOnImageClickListener(OnImageClickListener listener) {
		this.imageClickListener = listener;
	}

	@Override
	public int getCount() {
		// A null list means no pages.
		return items == null ? 0 : items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are their own keys: instantiateItem in a subclass must return the view it added.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

package com.brinedor.locker.wallpaper.model;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the full-screen image viewers. Its pages are TouchImageViews, which keep the drags for
 * themselves while zoomed, so paging only happens at normal size.
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context) {
		super(context);
	}

	/**
	 * The constructor layout inflation uses when the pager is declared in XML.
	 */
	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

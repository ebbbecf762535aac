/*
 * A ViewPager whose touch and intercept handlers catch an IllegalArgumentException thrown by the
 * base class. The handler prints the exception and reports the event as not handled, so the pager
 * does not crash.
 */
package com.brinedor.privacyguard.picturehide;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Suppress IllegalArgumentException from onTouchEvent and
 * onInterceptTouchEvent.
 * 
 */
public class ViewPagerFixed extends ViewPager {

	/**
	 * @see android.view.View#View(android.content.Context,
	 *      android.util.AttributeSet)
	 */
	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @see android.view.View#View(android.content.Context)
	 */
	public ViewPagerFixed(Context context) {
		super(context);
	}

	/**
	 * @see android.view.ViewGroup#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// ret stays false when the base call throws, so the event counts as not consumed.
		boolean ret = false;
		try {
			ret = super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// After a caught exception, returning false means the pager does not take over the
		// gesture, and it stays with the child views.
		boolean ret = false;
		try {
			ret = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return ret;
	}

}

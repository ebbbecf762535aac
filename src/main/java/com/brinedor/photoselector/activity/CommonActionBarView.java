package com.brinedor.photoselector.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The photo picker's title bar; its title and buttons are its children in the layout.
 */
public class CommonActionBarView extends FrameLayout {

	public CommonActionBarView(Context context) {
		super(context);
	}

	/**
	 * Used when inflating from a layout; the attributes pass to FrameLayout unchanged.
	 */
	public CommonActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

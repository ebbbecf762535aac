/*
 * A TextView whose two constructors each call an empty init hook, so it behaves as a plain
 * TextView.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TFTextView extends TextView {

	public TFTextView(Context context) {
		super(context);
		init();
	}

	public TFTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
	}

}

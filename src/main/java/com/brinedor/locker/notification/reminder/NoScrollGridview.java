package com.brinedor.locker.notification.reminder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid inside a list row: it is as tall as all its rows, so the list scrolls and it doesn't.
 */
public class NoScrollGridview extends GridView {

	public NoScrollGridview(Context context) {
		super(context);
	}

	public NoScrollGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a spec can carry lets the grid measure every row. The top
		// two bits hold the mode, hence the shift by 2.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}

/*
 * An ImageView that reports its measured width and height to an optional listener after every
 * measure pass.
 */
package com.brinedor.privacyguard.picturehide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView  extends ImageView {

	private OnMeasureListener measureListener;
	
	public void setOnMeasureListener(OnMeasureListener measureListener) {
		this.measureListener = measureListener;
	}



	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getMeasuredWidth and getMeasuredHeight are valid only after super.onMeasure has stored
		// them, so the listener call must follow it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// With no listener set, measuring behaves like a plain ImageView.
		if (measureListener != null) {
			measureListener.onMeasured(getMeasuredWidth(),getMeasuredHeight());
		}

	}
	
	public interface OnMeasureListener {
		public void onMeasured(int width, int height);
	}

}

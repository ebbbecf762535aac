/*
 * Draws one PIN-entry dot. While value is empty it shows the default bitmap or a small circle in
 * defaultColor. After highlight it shows the selected bitmap or a circle in the given colour,
 * enlarged by an overshooting scale animation from 1 toward 1.4. Bitmaps are used only when the
 * theme supplies both; otherwise circles with a 6 dp radius are drawn. clearValue returns it to
 * the empty look.
 */
package com.brinedor.locker.views.lockpatterns;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.brinedor.locker.theme.views.model.ThemeIndicatorInfo;

public class LockNumberIndicator extends View {
	/**
	 * Base dot radius in pixels; highlighted dots multiply it by scale.
	 */
	int radius;
	Paint paint;
	private String value = "";
	private ThemeIndicatorInfo indicatorInfo;
	Bitmap selectedBitmap;
	Bitmap defaultBitmap;
	/**
	 * Colour of an empty dot; the initial one is white at alpha 38 of 255, about 15 % opacity.
	 */
	private int defaultColor = Color.argb(38, 255, 255, 255);
	float scale = 1;
	/**
	 * When true, highlight tints the selected bitmap with the highlight colour.
	 */
	boolean colorFilter;
	
	public LockNumberIndicator(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setFilterBitmap(true);
		radius = dipToPx(getContext(), 6);
	}
	
	public void setIndicatorInfo(ThemeIndicatorInfo indicatorInfo) {
		this.indicatorInfo = indicatorInfo;
		if(this.indicatorInfo != null) {
			defaultColor = this.indicatorInfo.defaultColor;
			colorFilter = indicatorInfo.isColorFilter;
			// Each image loads only if its path is non-empty; both must load for bitmaps to be
			// drawn instead of circles.
			if(!TextUtils.isEmpty(this.indicatorInfo.defaultbgfilePath)) {
				defaultBitmap = indicatorInfo.getBitmapByFileName(getContext(), this.indicatorInfo.defaultbgfilePath);
			} 
			if (!TextUtils.isEmpty(this.indicatorInfo.selectedbgfilePath)) {
				selectedBitmap = indicatorInfo.getBitmapByFileName(getContext(), this.indicatorInfo.selectedbgfilePath);
			} 
			invalidate();
		}
	}
	
	/**
	 * Nulling after recycle makes onDraw fall back to circles rather than draw a recycled bitmap.
	 */
	public void recycleBitmaps() {
		if(selectedBitmap != null && !selectedBitmap.isRecycled()) { 
			selectedBitmap.recycle();
			selectedBitmap = null;
		}
		if(defaultBitmap != null && !defaultBitmap.isRecycled()) {
			defaultBitmap.recycle();
			defaultBitmap = null;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (selectedBitmap != null && defaultBitmap != null) {
			drawBitmap(canvas);
		} else {
			drawCircle(canvas);
		}
	}

	private void drawCircle(Canvas canvas) {
		final int width = getWidth();
		int cx = width / 2;
		// cy equals cx, so the dot is centred in a square view; in other shapes it sits half the
		// width from the top.
		int cy = cx;
		canvas.save();
		if (TextUtils.isEmpty(value)) {
			// Empty dots overwrite the paint colour, which is why highlight sets its colour again
			// each time.
			paint.setColor(defaultColor);
			canvas.drawCircle(cx, cy, radius, paint);
		} else {
			// Highlighted circles keep the colour from highlight; with an 18-px radius at scale
			// 1.4 the radius is 25.2.
			canvas.drawCircle(cx, cy, radius * scale, paint);
		}
		canvas.restore();
	}

	private void drawBitmap(Canvas canvas) {
		final int width = getWidth();
		final int height = getHeight();
		int cx = width / 2;
		int cy = height / 2;
		canvas.save();
		RectF dstRectF = null;
		if(!TextUtils.isEmpty(value)) {
			// The destination square has half-size radius * scale, e.g. 18 px at 1.4 gives a
			// 50.4-px square.
			float destWidth = radius * scale;
			float destHeight = radius * scale;
			float destX1 = cx - destWidth;
			float destY1 = cy - destHeight;
			float destX2 = cx + destWidth;
			float destY2 = cy + destHeight;
			dstRectF = new RectF(destX1, destY1, destX2, destY2);
			canvas.drawBitmap(selectedBitmap, null, dstRectF, paint);
		} else {
			float destX1 = cx - radius;
			float destY1 = cy - radius;
			float destX2 = cx + radius;
			float destY2 = cy + radius;
			dstRectF = new RectF(destX1, destY1, destX2, destY2);
			// Removes any tint left by highlight so the default bitmap keeps its own colours;
			// highlight sets the filter again when colorFilter is on.
			paint.setColorFilter(null);
			canvas.drawBitmap(defaultBitmap, null, dstRectF, paint);
		}
		
		canvas.restore();
	}

	@SuppressLint("NewApi")
	public void highlight(String value, int color) {
		// Storing a non-empty value switches onDraw to the highlighted look; SRC_IN keeps the
		// bitmap's alpha but replaces its colour with the given one.
		this.value = value;
		paint.setColor(color);
		
		if (paint != null && colorFilter) {
			PorterDuffColorFilter f = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
			paint.setColorFilter(f);
		}

		// Over 300 ms with tension 5 the scale briefly passes 1.4 before settling on it.
		ValueAnimator animator = ValueAnimator.ofFloat(1, 1.4f);
		animator.addUpdateListener(new IndicatorAnimatorUpdateListener());
		animator.setDuration(300);
		animator.setInterpolator(new OvershootInterpolator(5));
		animator.start();
	}

	public void clearValue() {
		value = null;
		invalidate();
	}
	
	@SuppressLint("NewApi")
	private class IndicatorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		private IndicatorAnimatorUpdateListener() {
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// Copies the animated value into the outer scale, logs it and redraws on every frame.
			scale = (Float) animation.getAnimatedValue();
			Log.v("LockNumberIndicator", "LockNumberIndicator scale:" + scale);
			invalidate();
		}
	}
	
	/**
	 * Adds 0.5 before truncating to round to nearest: 6 dp at density 2.75 is 16.5, giving 17.
	 */
	public static int dipToPx(Context context, float dip) {
		float px = context.getResources().getDisplayMetrics().density * dip;
		return (int) (px + 0.5f);
	}
}

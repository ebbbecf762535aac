/*
 * Draws one passcode progress dot with a 6dp radius. Unselected, it shows defaultBitmap or a
 * circle in defaultColor. After animateSelect it shows selectedBitmap or a circle in the pressed
 * button's color, grown by a scale that animates from 1.0 to 1.4 with overshoot. Bitmap drawing is
 * used only when both bitmaps are loaded, and reset returns the dot to the unselected look.
 */
package com.brinedor.applock.views;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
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

import com.brinedor.applock.model.AppLockCustomIndicatorInfo;

public class AppLockCustomIndicator extends View{
	boolean colorFilterEnabled;
	float scale = 1;
	private String selectedTag = "";
	Paint paint;
	private AppLockCustomIndicatorInfo info;
	/**
	 * White at alpha (int)(0.15*255) = 38, until an info supplies its own color.
	 */
	private int defaultColor = Color.argb( (int) ((0.15f) * 255), 255, 255, 255 );
	Bitmap selectedBitmap;
	Bitmap defaultBitmap;
	int radius;

	public AppLockCustomIndicator(Context context) {
		super(context);
		initPaint();
	}
	
	private void initPaint(){
		paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);
        radius=dpToPx(getContext(), 6);
	}
	
	public void setIndicatorInfo(AppLockCustomIndicatorInfo info) {
		this.info=info;
		if(this.info!=null){
			defaultColor = this.info.defaultColor;
			colorFilterEnabled = this.info.isColorFilter;
			if(!TextUtils.isEmpty(this.info.defaultbgfilePath)){
				defaultBitmap=this.info.getBitmapByFileName(getContext(), this.info.defaultbgfilePath);
			}
			if(!TextUtils.isEmpty(this.info.selectedbgfilePath)){
				selectedBitmap=this.info.getBitmapByFileName(getContext(), this.info.selectedbgfilePath);
			}
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(selectedBitmap != null && defaultBitmap != null){
			drawBitmap(canvas);
		} else {
			drawCircle(canvas);
		}
	}
	
	private void drawCircle(Canvas canvas) {
		int cx = getWidth()/2;
		canvas.save();
		// A non-empty tag means selected. reset stores null, which counts as empty.
		if(!TextUtils.isEmpty(selectedTag)){
			canvas.drawCircle( cx, cx, radius*scale, paint );
		} else {
			// Restoring the default color here means the next animateSelect must set the button
			// color again, and it does.
			paint.setColor(defaultColor);
			canvas.drawCircle( cx, cx, radius, paint );
		}
		canvas.restore();
	}
	
	private void drawBitmap(Canvas canvas) {
		int cx = getWidth()/2;
	    int cy = getHeight()/2;
	    canvas.save();
		if(!TextUtils.isEmpty(selectedTag)){
			float selfRadius = radius*scale;
			RectF dst = new RectF(cx-selfRadius, cy-selfRadius, cx+selfRadius, cy+selfRadius);
			canvas.drawBitmap(selectedBitmap, null, dst, paint);
		} else {
			RectF dst = new RectF( cx-radius, cy-radius, cx+radius, cy+radius );
			// Drops the selection tint so the default bitmap draws in its own colors.
			paint.setColorFilter( null );
			canvas.drawBitmap(defaultBitmap, null, dst, paint);
		}
		canvas.restore();
	}
	
	@SuppressLint("NewApi")
	public void  animateSelect(String tag, int buttonColor) {
        // An empty tag still animates but draws as unselected.
        selectedTag = tag;  
		paint.setColor(buttonColor);

		if((paint!=null)&&colorFilterEnabled){
		  // SRC_IN recolors the selected bitmap's opaque pixels to the button color.
		  PorterDuffColorFilter colorFilter = new PorterDuffColorFilter( buttonColor, PorterDuff.Mode.SRC_IN);
		  paint.setColorFilter(colorFilter);
		  }
		ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.4f);
		animator.addUpdateListener( new ScaleUpdateListener() );
		animator.setDuration(300);
		// The overshoot carries scale past 1.4 before it settles there.
		animator.setInterpolator(new OvershootInterpolator(5));
		animator.start();
	}
	
	public void reset(){
	    selectedTag = null;
		invalidate();
	}
	
	@SuppressLint("NewApi")
	private class ScaleUpdateListener implements AnimatorUpdateListener {
        @Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// Each frame updates scale and redraws; the value is also logged.
			scale = (Float) animation.getAnimatedValue();
			Log.v("LockNumberIndicator", "LockNumberIndicator scale:" + scale);
			invalidate();
		}
	}
	
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpToPx(Context context,float dpValue) {
	final float scale = context.getResources().getDisplayMetrics().density;
	// Rounds to the nearest pixel: 6dp at density 2.75 gives 16.5 + 0.5 = 17.
	return (int) (dpValue * scale + 0.5f);
	}
}

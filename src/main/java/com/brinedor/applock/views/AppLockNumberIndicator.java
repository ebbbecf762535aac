/*
 * Draws one PIN indicator: a plain dot, or a scaled bitmap when the theme supplies both a normal
 * and a selected bitmap. setIndicatorInfo loads the theme colour, bitmaps and colour-filter flag.
 * showNumber marks the indicator lit, sets the lit colour and starts a scale animation whose
 * listener writes the shared scale field and redraws on each frame. clearNumber returns the
 * indicator to its unlit look. Both drawing modes share one Paint, so a colour or filter set while
 * lit stays on it until a draw path overwrites it.
 */
package com.brinedor.applock.views;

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
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.brinedor.applock.model.AppLockNumberIndicatorInfo;

public class AppLockNumberIndicator extends View {
   	
    Bitmap selectedBitmap;
    Bitmap normalBitmap;
    
    int radiusPx;
   	/**
   	 * Multiplier for the lit radius; it ends at the animator's final value of 1.4 and stays there
   	 * until the next showNumber.
   	 */
   	float scale = 1f;
   	
   	private String number = "";
   	private int color = Color.argb(38, 255, 255, 255);
   	private AppLockNumberIndicatorInfo info;
   	
   	Paint paint;
    boolean colorFilterEnabled;
   	 
	public AppLockNumberIndicator(Context context) {
		super(context);
		initPaint();
	}
	private void initPaint(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setFilterBitmap(true);
		// Base radius is 6 dp; at density 2.0, dipToPixels gives 6 * 2 + 0.5 = 12.5, truncated to
		// 12 px.
		radiusPx = dipToPixels(getContext(), 6);
	}
	public void setIndicatorInfo(AppLockNumberIndicatorInfo info){
		this.info = info;
		if (this.info != null) {
			this.color = this.info.defaultColor;
			this.colorFilterEnabled = this.info.isColorFilter;
			if (!TextUtils.isEmpty(this.info.defaultbgfilePath)) {
				this.normalBitmap = info.getBitmapByFileName(getContext(), this.info.defaultbgfilePath);
			}
			if (!TextUtils.isEmpty(this.info.selectedbgfilePath)) {
				this.selectedBitmap = info.getBitmapByFileName(getContext(), this.info.selectedbgfilePath);
			}
			invalidate();
		}
	}
	/**
	 * 回收创建的位图内存
	 */
	public void recycleBitmaps(){
		if (this.selectedBitmap != null && !this.selectedBitmap.isRecycled()) {
			this.selectedBitmap.recycle();
			this.selectedBitmap = null;
		}
		if (this.normalBitmap != null && !this.normalBitmap.isRecycled()) {
			this.normalBitmap.recycle();
			this.normalBitmap = null;
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Image mode needs both bitmaps; with only one loaded, or after recycleBitmaps has set
		// them to null, the view draws dots instead.
		if (this.selectedBitmap != null && this.normalBitmap != null) {
			drawImage(canvas);
		} else {
			drawDot(canvas);
		}
	}
	private void drawDot(Canvas canvas){
		int centerX = getWidth() / 2 ;
		int centerY = centerX;
		canvas.save();
		// A null number, as set by clearNumber, counts as empty here, so the unlit branch draws.
		if (!TextUtils.isEmpty(this.number)) {
			//点亮状态
			canvas.drawCircle(centerX, centerY, radiusPx * scale, paint);
		}else {			
			// Unlit dots set the paint colour on every draw because showNumber leaves the lit
			// colour on the shared paint.
			paint.setColor(this.color);
			canvas.drawCircle(centerX, centerY, this.radiusPx, paint);
		}
		canvas.restore();
	}
	private void drawImage(Canvas canvas) {
		int centerX = getWidth() / 2 ;
		int centerY = getHeight() / 2;
		canvas.save();
		if (!TextUtils.isEmpty(this.number)) {
			float radius = radiusPx * scale;
			RectF rectf = new RectF(centerX - radius, centerY - radius, 
					centerX + radius, centerY + radius);
			canvas.drawBitmap(selectedBitmap, null, rectf, paint);
		}else {			
			RectF rectf = new RectF(centerX - radiusPx, centerY - radiusPx, 
					centerX + radiusPx, centerY + radiusPx);
			// Removes any filter left by showNumber so the normal bitmap keeps its own colours;
			// the selected bitmap above is drawn through that filter when it is enabled.
			paint.setColorFilter(null);
			canvas.drawBitmap(normalBitmap, null, rectf, paint);
		}
		canvas.restore();
	}
	
	@SuppressLint("NewApi") 
	public void showNumber(String number, int color) {
		this.number = number;
		//点亮时的点的颜色
		this.paint.setColor(color);
		if (this.paint != null && colorFilterEnabled) {
			PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
			this.paint.setColorFilter(colorFilter);
		}
		// showNumber does not call invalidate here; each animation frame updates scale and
		// redraws. Overshoot tension 5 pushes the radius past 1.4 times before it settles, so a 12
		// px dot swells beyond 16.8 px and ends at 16.8 px.
		ValueAnimator anim = ValueAnimator.ofFloat(1, 1.4f);
		anim.addUpdateListener(new ScaleUpdateListener());
		anim.setDuration(300);
		OvershootInterpolator interpolator = new OvershootInterpolator(5);
		anim.setInterpolator(interpolator);
		anim.start();
	}
	public void clearNumber() {
		this.number = null;
		invalidate();
	}
	
	@SuppressLint("NewApi") 
	private class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener{
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {			
			scale = (Float) animation.getAnimatedValue();
			invalidate();
		}
	}
	public static int dipToPixels(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5f);
    }
}

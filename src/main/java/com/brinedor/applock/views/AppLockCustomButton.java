/*
 * Draws one keypad key: a background from a pair of bitmaps or, when selected without them, a
 * filled circle. On top it draws centered text taken from the info's textValue, or else the key's
 * value. setNumberInfo loads text color, flags and bitmaps from the info, and setButtonFrame
 * records the unscaled position and size. animateIn and animateOut drive scale through listener
 * classes that receive this view. applyScaleLayout turns scale into layout params grown around the
 * recorded frame.
 */
package com.brinedor.applock.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.brinedor.applock.model.AppLockCustomButtonInfo;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.Utils.ScreenUtils;

public class AppLockCustomButton extends View{
	private String value = "";
	private Paint  fillPaint;
	Paint textPaint;
	/**
	 * The background bitmaps are used only when both are loaded; see hasBitmaps.
	 */
	private Bitmap selectedBitmap;
	private Bitmap defaultBitmap;
	private AppLockCustomButtonInfo info;
	private String textValue="";
	private boolean drawNumber=true;
	/**
	 * The unscaled frame in the parent's coordinates, set by setButtonFrame and used as the base
	 * for applyScaleLayout.
	 */
	private int left;	
	private int top;
	private int width;
	private int height;
	/**
	 * Current press scale; applyScaleLayout grows the layout around the frame set by setButtonFrame.
	 */
	float scale=1;
	boolean colorFilter;
	boolean selected;
	float textSize ;

	public AppLockCustomButton(Context context) {
		super(context);
		initPaints();
		
	}
	
	private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
		
        textPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils.dip2px(getContext(), 28));
        textSize=textPaint.getTextSize();
        textPaint.setTypeface(FontUtils.getNumberTypeface(getContext()));
        textPaint.setColor(Color.WHITE);
    }
	
	public void setNumberInfo(AppLockCustomButtonInfo info) {
		this.info=info;
		if(this.info!=null){
			// Info values override the white text color and the draw-number default set in
			// initPaints.
			textPaint.setColor(this.info.textColor);
			textValue=this.info.textValue;
			drawNumber=info.isDrawText;
			colorFilter=info.isColorFilter;
			if(!TextUtils.isEmpty(this.info.defaultbgfilePath)){
				defaultBitmap=this.info.getBitmapByFileName(getContext(), this.info.defaultbgfilePath);
			}
			if(!TextUtils.isEmpty(this.info.selectedbgfilePath)){
				selectedBitmap=this.info.getBitmapByFileName(getContext(), this.info.selectedbgfilePath);
			}
		}
	}
	
	public void setButtonFrame(int left,int top,int w,int h){
		this.left=left;
		this.top=top;
		width=w;
		height=h;
	}
	
	public void setNeedDrawNumber(boolean drawNumber) {
	   this.drawNumber=drawNumber;
	}
	
	public void setNumTextColor(int color){
		if(textPaint!=null){
		    textPaint.setColor(color);
		}
	}
	
	public void setNumTextTypeface(Typeface typeface){
		if(textPaint!=null){
		    textPaint.setTypeface(typeface);
		}
	}
	
	/**
	 * Null or empty values are ignored and the previous value is kept; it starts empty.
	 */
	public void setValue(String value) {
        if ( !TextUtils.isEmpty(value) ) {
            this.value = value;
		}
	}
	
	public String getValue() {
		return value;
	}
	
	public Paint getPaint() {
	  return fillPaint;
	}
	
	public int getButtonColor(){
		return fillPaint!=null?fillPaint.getColor():Color.WHITE;
	}
	
	private boolean hasBitmaps(){
		return (selectedBitmap != null) && (defaultBitmap != null);
	}
	
	/**
	 * An info scaleValue above 1 wins. Otherwise the result is 1.11 when both bitmaps exist, else
	 * 1.06. Without info it is 1.06.
	 */
	private float getTargetScale() { 
		float scaleTemp = 1.06f;
		if (info!=null) {
			if(info.scaleValue != 0 && info.scaleValue > 1){
				scaleTemp = info.scaleValue;
			} else if(hasBitmaps()){
				scaleTemp = 1.11f;
			}
		}
		return scaleTemp;
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Unselected keys without bitmaps draw no background, only text.
		if(selected) {
            if(hasBitmaps()){
            	drawBitmapBackground(canvas);
            } else {
            	// Normal Circle Background
                drawCircleBackground(canvas);
            }
        } else if(hasBitmaps()){
        	drawBitmapBackground(canvas);
        }
        // Draw Number
        if(drawNumber) {
        	drawNumber(canvas);
        }
	}
	
	private void drawCircleBackground(Canvas canvas) {
        canvas.save();
        int cx = getWidth()/2;
        int cy = getHeight()/2;
        // The radius is half the width, so the circle spans the view horizontally.
        canvas.drawCircle(cx, cy, cx, fillPaint);
        canvas.restore();
	}
	
	private void drawBitmapBackground(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        canvas.save();
        if(selected){
			// Both bitmaps are stretched to the full view bounds.
			RectF dst = new RectF(0, 0, width, height);
			canvas.drawBitmap(selectedBitmap, null, dst, null);
        } else {
        	RectF dst = new RectF(0, 0, width, height);
        	canvas.drawBitmap(defaultBitmap, null, dst, null);
        }
        canvas.restore();
	}
	
	private void drawNumber(Canvas canvas) {
		 canvas.save();
		final Rect cur = new Rect(0, 0, getWidth(), getHeight());
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		// Centers the text vertically using the font's top and bottom. Example: height 100, fm.top
		// -30 and fm.bottom 8 give (100-8-30)/2 = 31, then 31+30 = 61 as the baseline, so the
		// glyphs span 31 to 69 around the middle at 50.
		int baseline = cur.top + (cur.bottom - cur.top - fm.bottom + fm.top) / 2 - fm.top;
		textPaint.setTextAlign(Paint.Align.CENTER);
		String text=textValue;
		// The info's text takes precedence over the assigned digit.
		if (TextUtils.isEmpty(text))
			text=this.value;
		canvas.drawText(text, cur.centerX(), baseline, textPaint);
		 canvas.restore();
	}
	
	final void applyScaleLayout(){
    	ViewGroup.LayoutParams pa=getLayoutParams();
		// Grows the size by scale and shifts the margins back by half the growth, so the center
		// stays put. Example: frame at 50,40 with size 100x80 and scale 1.2 gives shifts of 10 and
		// 8, size 120x96 and position 40,32. The params must be FrameLayout params.
		int xMargin=(int) ((scale-1)*width/2f);
		int yMargin=(int) ((scale-1)*height/2f);
		pa.width=(int) (width*scale);
		pa.height=(int) (height*scale);
		 FrameLayout.LayoutParams par2=(FrameLayout.LayoutParams) pa;
	     par2.leftMargin=left-xMargin;
	     par2.topMargin=top-yMargin;
	  	 setLayoutParams(par2);
	}
	
	public void animateIn() {
		// Skipped while selected. The overshoot is stronger with bitmaps (4) than without (2).
		if (!selected) {
			ValueAnimator animator = ValueAnimator.ofFloat( 1.0f, getTargetScale());
			animator.addUpdateListener(new AppLockCustomButtonAnimatorListener(this));
			animator.setDuration(300);
			animator.setInterpolator(new OvershootInterpolator(hasBitmaps()?4:2));
			animator.start();
			animator.addListener(new AppLockCustomButtonAnimationEndListener(this));
		}
	}
	
	public void animateOut() {
		// Reverses the scale over 100ms and also attaches HideAnimationListener.
		ValueAnimator animator = ValueAnimator.ofFloat( getTargetScale(), 1.0f);
		animator.addUpdateListener(new AppLockCustomButtonShrinkListener(this));
		animator.addListener(new HideAnimationListener(this));
		animator.setDuration(100);
		animator.start();
	}
	
	
}

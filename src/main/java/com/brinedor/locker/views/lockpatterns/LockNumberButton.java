/*
 * Draws one key of a themed number pad. The background is a theme bitmap (selected or default)
 * when both images are loaded; otherwise a circle filled with fillPaint appears only while
 * selected. The digit or theme label is centred on top. The parent gives each button its frame
 * with setButtonFrame and its theme with setNumberInfo. animateSelect and animateRelease run value
 * animators between 1 and getTargetScale and hand updates to separate listener classes.
 * applyScaleLayout enlarges the layout params by scale around the stored frame.
 */
package com.brinedor.locker.views.lockpatterns;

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
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.theme.views.model.ThemeNumberInfo;

public class LockNumberButton extends View {
	/**
	 * Unscaled position and size inside the parent FrameLayout; applyScaleLayout always scales
	 * from these, not from the current params.
	 */
	private int frameX;
	private int frameY;
	private int frameWidth;
	private int frameHeight;
	/**
	 * Digit returned by getValue and drawn when textValue is empty.
	 */
	private String value = "";
	/**
	 * Theme label; when non-empty it is drawn instead of value.
	 */
	private String textValue = "";
	private boolean drawText = true;
	boolean colorFilter;
	
	private Paint fillPaint;
	
	private Bitmap selectedBitmap;
	private Bitmap defaultBitmap;

	Paint textPaint;
	float textSize;
	/**
	 * Current enlargement factor, 1 at rest; applyScaleLayout turns it into layout params.
	 */
	float scale = 1f;
	
	/**
	 * Picks the selected bitmap or the filled circle in onDraw; animateSelect does nothing while
	 * it is true.
	 */
	boolean selected;
	
	private ThemeNumberInfo numberInfo;
	
	public LockNumberButton(Context context) {
		super(context);
		initPaints();
	}
	
	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(ScreenUtils.dip2px(getContext(), 28));
		textSize = textPaint.getTextSize();
		textPaint.setTypeface(FontUtils.getNumberTypeface(getContext()));
		textPaint.setColor(Color.WHITE);
	}
	
	public void setNumberInfo(ThemeNumberInfo numberInfo) {
		this.numberInfo = numberInfo;
		if(this.numberInfo != null) {
			textPaint.setColor(this.numberInfo.textColor);
			textValue = this.numberInfo.textValue;
			drawText = this.numberInfo.isDrawText;
			colorFilter = this.numberInfo.isColorFilter;
			// Each image loads only if its path is non-empty, so a theme with one path leaves
			// hasBitmaps false and the circle is used; a null info changes nothing.
			if(!TextUtils.isEmpty(this.numberInfo.defaultbgfilePath)) {
				defaultBitmap = numberInfo.getBitmapByFileName(getContext(), this.numberInfo.defaultbgfilePath);
			} 
			if (!TextUtils.isEmpty(this.numberInfo.selectedbgfilePath)) {
				selectedBitmap = numberInfo.getBitmapByFileName(getContext(), this.numberInfo.selectedbgfilePath);
			} 
		}
	}

	public void setButtonFrame(int x,int y,int width,int height){
		frameX = x;
		frameY = y;
		frameWidth = width;
		frameHeight = height;
	}
	public void setNeedDrawNumber(boolean needDrawNumber) {
		drawText = needDrawNumber;
	}

	public void setNumTextColor(int color) {
		if(textPaint != null) {
			textPaint.setColor(color);
		}
	}

	public void setNumTextTypeface(Typeface textTypeface) {
		if(textPaint != null) {
			textPaint.setTypeface(textTypeface);
		}
	}
	

	/**
	 * Null or empty input is ignored, so value keeps its earlier content (initially empty).
	 */
	public void setValue(String value) {
		if (!TextUtils.isEmpty(value)) {
			this.value = value;
		}
	}

	public String getValue() {
		return value;
	}
	
	public Paint getPaint() {
		return fillPaint;
	}
	public int getButtonColor() {
		if (null != fillPaint) {
			return fillPaint.getColor();
		} else {
			return Color.WHITE;
		}
	}
	
	/**
	 * References are nulled after recycling so hasBitmaps turns false and onDraw falls back to the
	 * circle instead of drawing a recycled bitmap.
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
	
	private boolean hasBitmaps() {
		return selectedBitmap != null && defaultBitmap != null;
	}
	
	private float getTargetScale() {
		float targetScale = 1.06f;
		if (numberInfo != null) {
			// Default 1.06; a theme scaleValue above 1 wins; otherwise 1.11 when both bitmaps
			// exist. For example, scaleValue 1.2 gives 1.2, and scaleValue 0 gives 1.11 with
			// bitmaps and 1.06 without.
			if (numberInfo.scaleValue == 0 || !(numberInfo.scaleValue > 1)) {
				if(hasBitmaps()) {
					targetScale = 1.11f;
				} 
			} else {
				targetScale = numberInfo.scaleValue;
			}
		}
		return targetScale;
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(selected) {
			if(hasBitmaps()) {
				drawBitmapBackground(canvas);
			} else {
				drawCircleBackground(canvas);
			}
		} else {
			// Unselected without bitmaps, nothing is drawn behind the text.
			if(hasBitmaps()) {
				drawBitmapBackground(canvas);
			}
		}
		if(drawText) {
			drawNumber(canvas);
		}
	}
	
	private void drawCircleBackground(Canvas canvas) {
		canvas.save();
		// Radius and centre x are both half the width, so the circle exactly fills a square view
		// and is centred vertically in a taller one.
		int radius = getWidth() / 2;
		int cx = radius;
		int cy = getHeight() / 2;
		canvas.drawCircle(cx, cy, radius, fillPaint);
		canvas.restore();
	}
	
	private void drawBitmapBackground(Canvas canvas) {
		final int width = getWidth();
		final int height = getHeight();
		canvas.save();
		if(selected) {
			RectF dstRectF = new RectF(0, 0, width, height); 
			canvas.drawBitmap(selectedBitmap, null, dstRectF, null);
		} else {
			RectF dstRectF = new RectF(0, 0, width, height); 
			canvas.drawBitmap(defaultBitmap, null, dstRectF, null);
		}
		
		canvas.restore();
	}

	private void drawNumber(Canvas canvas) {
		canvas.save();
		Rect rect = new Rect(0, 0, getWidth(), getHeight());
		Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
		// Centres the glyphs vertically: with font top -30 and bottom 8 in a 100-pixel view, (100
		// - 8 - 30) / 2 + 30 = 61.
		int baseline = rect.top + (rect.bottom - rect.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
		textPaint.setTextAlign(Paint.Align.CENTER);
		String text = textValue;
		if(TextUtils.isEmpty(text)) {
			text = value;
		}
		canvas.drawText(text, rect.centerX(), baseline, textPaint);
		canvas.restore();
	}
	
	final void applyScaleLayout() {
		// The cast requires the button to sit in a FrameLayout, as LockNumberButtonView places it.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		// Each edge moves out by half the growth, so the centre stays put: a frame 100 wide at x
		// 50 with scale 1.1 gives offset 5, width 110 and left margin 45.
		int xOff = (int)((scale - 1) * frameWidth / 2.0f);
		int yOff = (int)((scale - 1) * frameHeight / 2.0f);
		params.width = (int)(frameWidth * scale);
		params.height = (int)(frameHeight * scale);
		params.leftMargin = frameX - xOff;
		params.topMargin = frameY - yOff;
		setLayoutParams(params);
	}

	public void animateSelect() {
		if(!selected) {
			ValueAnimator animator = ValueAnimator.ofFloat(1, getTargetScale());
			animator.addUpdateListener(new ButtonEnlargeListener(this));
			animator.setDuration(300);
			// Themed bitmap buttons overshoot with tension 4 and plain circles with 2, so bitmaps
			// bounce more.
			animator.setInterpolator(new OvershootInterpolator(hasBitmaps() ? 4 : 2));
			animator.start();
			animator.addListener(new ButtonAnimatorListener(this));
		}
	}

	public void animateRelease() {
		// Runs whether or not the button is selected, shrinking from the target scale back to 1 in
		// 100 ms.
		ValueAnimator animator = ValueAnimator.ofFloat(getTargetScale(), 1);
		animator.addUpdateListener(new ButtonShrinkListener(this));
		animator.addListener(new ButtonReleaseEndListener(this));
		animator.setDuration(100);
		animator.start();
	}
}

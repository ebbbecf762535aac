package com.brinedor.locker.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that makes a band of light sweep across its children, over what they draw only.
 * The band runs from one layout width left of the view to one width right of it, again and again.
 */
public class ShimmerFrameLayout extends FrameLayout {

	/** Where the band starts and ends, in pixels from the view's origin. */
	static class MaskOffsets {
		int startX;
		int startY;
		int endX;
		int endY;
	}

	final MaskOffsets offsets = new MaskOffsets();
	/** The shimmer was running at the last layout. */
	boolean wasVisible;
	/** startShimmer was called before the view had a size. */
	boolean pendingStart;

	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator animator;
	private int maskOffsetX;
	private int maskOffsetY;
	private int maskWidth;

	public ShimmerFrameLayout(Context context) {
		this(context, null);
	}

	public ShimmerFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		// SRC_ATOP paints only where the children already drew, so the band never lights empty
		// space.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		getViewTreeObserver().addOnGlobalLayoutListener(new ShimmerLayoutListener(this));
	}

	/**
	 * Drops an animator built for another width; the layout listener then starts a new one.
	 */
	void updateAnimatorState() {
		// An animator at the same width is kept, along with its gradient.
		if (animator != null && maskWidth != getWidth()) {
			animator.cancel();
			animator = null;
		}
	}

	public void startShimmer() {
		// A width of 0 means no layout yet, and the gradient needs a width, so the start waits.
		if (getWidth() == 0) {
			pendingStart = true;
			return;
		}
		pendingStart = false;
		wasVisible = true;
		// When already running, a second call only marks the shimmer visible.
		if (animator != null) {
			return;
		}
		maskWidth = getWidth();
		maskPaint.setShader(new LinearGradient(0, 0, maskWidth, 0,
				new int[] {Color.TRANSPARENT, Color.argb(0x99, 0xff, 0xff, 0xff), Color.TRANSPARENT},
				new float[] {0.3f, 0.5f, 0.7f}, Shader.TileMode.CLAMP));
		// A width of 400 moves the mask from -400 to 400, fully outside the view at both ends.
		offsets.startX = -maskWidth;
		offsets.endX = maskWidth;
		offsets.startY = 0;
		offsets.endY = 0;
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(1500);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ShimmerUpdateListener(this));
		animator.start();
	}

	void setMaskOffsetX(int offsetX) {
		maskOffsetX = offsetX;
		invalidate();
	}

	void setMaskOffsetY(int offsetY) {
		maskOffsetY = offsetY;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (animator == null) {
			super.dispatchDraw(canvas);
			return;
		}
		// The offscreen layer makes SRC_ATOP blend with the children only, not with what lies
		// under the view.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.dispatchDraw(canvas);
		// The translate comes after the children are drawn, so only the band moves.
		canvas.translate(maskOffsetX, maskOffsetY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
		canvas.restoreToCount(layer);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			// Cancelled here so that the endlessly repeating animator stops once the view is
			// detached.
			animator.cancel();
			animator = null;
		}
		wasVisible = false;
		super.onDetachedFromWindow();
	}
}

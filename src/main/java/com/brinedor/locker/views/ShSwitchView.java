package com.brinedor.locker.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * iOS-style switch. The knob widens while pressed (knobExpandRate), slides between the ends
 * (knobMoveRate: 0 at the "on" end on the right, 1 at the "off" end on the left), and the white
 * inner area of the off state shrinks away (innerContentRate) while pressed or on. Taps and drags
 * are read by SwitchGestureListener.
 */
public class ShSwitchView extends View {

	public interface OnSwitchStateChangeListener {
		void onStateChanged(boolean isOn);
	}

	private static final int ON_COLOR = Color.parseColor("#4cd964");
	private static final int OFF_COLOR = Color.parseColor("#e3e3e3");

	boolean isOn;
	boolean tempOn;
	boolean startOn;
	float centerX;
	float knobExpandRate;
	/**
	 * Both rates start at 1, with the knob at the off end and the inner area full, matching isOn
	 * false.
	 */
	float knobMoveRate = 1f;
	float innerContentRate = 1f;
	OnSwitchStateChangeListener stateListener;

	final ObjectAnimator knobExpandAnimator;
	final ObjectAnimator knobMoveAnimator;
	final ObjectAnimator innerContentAnimator;

	private final GestureDetector gestureDetector;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public ShSwitchView(Context context) {
		this(context, null);
	}

	public ShSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new SwitchGestureListener(this));
		// Start values are the fields' first values; later runs reset them with setFloatValues.
		knobExpandAnimator = ObjectAnimator.ofFloat(this,
				new KnobExpandRateProperty(this, Float.class, "knobExpand"), knobExpandRate, 1f);
		knobMoveAnimator = ObjectAnimator.ofFloat(this,
				new KnobMoveRateProperty(this, Float.class, "knobMove"), knobMoveRate, 0f);
		innerContentAnimator = ObjectAnimator.ofFloat(this,
				new InnerContentRateProperty(this, Float.class, "innerContent"), innerContentRate, 0f);
		knobExpandAnimator.setDuration(300);
		knobMoveAnimator.setDuration(300);
		innerContentAnimator.setDuration(300);
	}

	float getKnobExpandRate() {
		return knobExpandRate;
	}

	void setKnobExpandRate(float rate) {
		knobExpandRate = rate;
		invalidate();
	}

	float getKnobMoveRate() {
		return knobMoveRate;
	}

	void setKnobMoveRate(float rate) {
		knobMoveRate = rate;
		invalidate();
	}

	float getInnerContentRate() {
		return innerContentRate;
	}

	void setInnerContentRate(float rate) {
		innerContentRate = rate;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerX = w / 2f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled switch ignores touches entirely, gestures included.
		if (!isEnabled()) {
			return false;
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// The end of a drag (a tap is settled by the gesture listener): the knob goes to the
			// side the finger left it on.
			if (tempOn != isOn) {
				tempOn = isOn;
				knobMoveAnimator.setFloatValues(knobMoveRate, isOn ? 0f : 1f);
				knobMoveAnimator.start();
				innerContentAnimator.setFloatValues(innerContentRate, isOn ? 0f : 1f);
				innerContentAnimator.start();
				// startOn is the state when the touch began, so the listener hears only of a real
				// change.
				if (stateListener != null && isOn != startOn) {
					stateListener.onStateChanged(isOn);
				}
			} else if (!isOn && innerContentRate < 1f) {
				innerContentAnimator.setFloatValues(innerContentRate, 1f);
				innerContentAnimator.start();
			}
		}
		return handled;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		// Half the height as radius rounds both ends of the track into semicircles.
		float radius = height / 2f;
		paint.setStyle(Paint.Style.FILL);

		// Track: green when on, light grey when off.
		paint.setColor(isOn ? ON_COLOR : OFF_COLOR);
		rect.set(0, 0, width, height);
		canvas.drawRoundRect(rect, radius, radius, paint);

		// The white inner area of the off state, shrinking towards the right end.
		if (!isOn && innerContentRate > 0f) {
			// The margin is 6% of the height; a height of 50 gives 3 px.
			float inset = height * 0.06f;
			float innerW = (width - 2 * inset) * innerContentRate;
			float innerH = (height - 2 * inset) * innerContentRate;
			rect.set(width - inset - innerW, radius - innerH / 2f, width - inset, radius + innerH / 2f);
			paint.setColor(Color.WHITE);
			canvas.drawRoundRect(rect, innerH / 2f, innerH / 2f, paint);
		}

		// Knob: a round knob that widens by up to 40% while pressed.
		float inset = height * 0.06f;
		float knobH = height - 2 * inset;
		// At a height of 50, knobH is 44, so the fully pressed knobW is 61.6.
		float knobW = knobH * (1f + 0.4f * knobExpandRate);
		float travel = width - 2 * inset - knobW;
		// knobMoveRate 0 gives left = inset + travel (the right end); 1 gives left = inset (the
		// left end).
		float left = inset + travel * (1f - knobMoveRate);
		rect.set(left, inset, left + knobW, inset + knobH);
		paint.setColor(Color.WHITE);
		paint.setShadowLayer(inset, 0, inset / 2f, 0x40000000);
		canvas.drawRoundRect(rect, knobH / 2f, knobH / 2f, paint);
		// The paint is shared with the track, which must draw without a shadow on the next frame.
		paint.clearShadowLayer();
	}
}

package com.brinedor.locker.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap toggles it.
 * setCheckedState changes the state and tells the listener; setCheckedSilently changes it without
 * telling anyone, for code that only mirrors a state saved elsewhere.
 */
public class SwitchButton extends CompoundButton {
    private static final int ON_COLOR = Color.parseColor("#4cd964");
    private static final int OFF_COLOR = Color.parseColor("#cccccc");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Kept so setCheckedSilently can put the listener back; CompoundButton offers no getter for
     * it.
     */
    private OnCheckedChangeListener listener;
    /** 0 = knob on the left (off), 1 = on the right (on). */
    private float knobPosition;
    private ValueAnimator knobAnimator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The super constructor may already have applied a checked state from XML; this puts the
        // knob at the matching end.
        knobPosition = isChecked() ? 1f : 0f;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedState(boolean checked) {
        setChecked(checked);
    }

    public void setCheckedSilently(boolean checked) {
        // Detaches the listener for the change and reattaches it afterwards, so the listener is
        // never called.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        // Taken before super.setChecked, which updates isChecked(). Setting an unchanged state
        // starts no animation.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (!changed) {
            return;
        }
        if (knobAnimator != null) {
            knobAnimator.cancel();
        }
        // Also reached during the super constructor, before the view is attached: the knob jumps
        // to its end and does not animate.
        if (!isAttachedToWindow()) {
            knobPosition = checked ? 1f : 0f;
            invalidate();
            return;
        }
        // Starts from the current knob position, so a reversal in mid-animation continues
        // smoothly.
        knobAnimator = ValueAnimator.ofFloat(knobPosition, checked ? 1f : 0f);
        knobAnimator.setDuration(150);
        knobAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knobPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        knobAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50x30 dp, e.g. 100x60 px at density 2; resolveSize honours exact and
        // at-most specs.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Height is capped at width/1.6 and the track is centred vertically; at 50 dp wide the cap
        // is 31.25 dp, so a 30 dp height governs.
        float height = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), width / 1.6f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2f;
        float radius = height / 2f;
        rect.set(left, top, left + width, top + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(OFF_COLOR, ON_COLOR, knobPosition));
        if (!isEnabled()) {
            // Dims only the track: setColor(WHITE) below resets alpha, so the knob stays opaque.
            paint.setAlpha(120);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
        float knobRadius = radius * 0.85f;
        // The knob centre moves from left+radius to left+width-radius; e.g. width 100 and radius
        // 30 give 30 to 70 from the left.
        float cx = left + radius + (width - 2 * radius) * knobPosition;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    /**
     * Linear per-channel blend; the result is always opaque.
     */
    private static int blend(int from, int to, float fraction) {
        return Color.rgb(
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }
}

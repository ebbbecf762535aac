package com.brinedor.applock.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate progress: an arc that turns round and changes colour on each turn, through the
 * colours of the scheme.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Starts with one colour, and setColorSchemeResources never stores an empty array, so the
     * modulo in onDraw always has a non-zero divisor.
     */
    private int[] colors = {Color.GRAY};
    private float progress = 0f;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] values = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            values[i] = getResources().getColor(colorResIds[i]);
        }
        // An empty argument list keeps the current colours.
        if (values.length > 0) {
            colors = values;
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        // Both attaching and becoming visible call start, and this guard keeps it to one animator.
        if (animator != null) {
            return;
        }
        // One unit of the animated value is one turn; it runs as many turns as there are colours.
        animator = ValueAnimator.ofFloat(0f, colors.length);
        // Each turn lasts 1200 ms, so three colours run 0 to 3 over 3600 ms before repeating.
        animator.setDuration(1200L * colors.length);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        // The arc is inset by a whole stroke on each side. For example, a 100x200 view gives size
        // 100 and stroke 10, so the rect is (10, 60, 90, 140).
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        arcRect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        int turn = (int) progress;
        float fraction = progress - turn;
        // The modulo keeps the index in range even after the scheme changes while the animator
        // still runs over the old length.
        paint.setColor(colors[turn % colors.length]);
        // The arc grows during the first half of a turn and shrinks during the second.
        float sweep = 20f + 250f * (fraction < 0.5f ? fraction * 2f : (1f - fraction) * 2f);
        // The start angle begins at -90°, which is 12 o'clock, and goes round twice per turn. The
        // sweep runs from 20° up to 270° at mid-turn.
        canvas.drawArc(arcRect, fraction * 720f - 90f, sweep, false, paint);
    }
}

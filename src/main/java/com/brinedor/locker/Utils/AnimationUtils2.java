package com.brinedor.locker.Utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Builders for rotate and move animations with duration, fill and repeat set in one call.
 */
public class AnimationUtils2 {

    /**
     * Turns about a pivot given as a fraction of the view's own size.
     */
    public static RotateAnimation createRotateAnimation(float fromDegrees, float toDegrees, float pivotX,
            float pivotY, long duration, boolean fillAfter, int repeatCount) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        // A linear pace keeps the speed even from one repeat to the next.
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        // Runs repeatCount + 1 times; Animation.INFINITE never stops by itself.
        animation.setRepeatCount(repeatCount);
        return animation;
    }

    /**
     * Full turns about the centre until the animation is cleared.
     */
    public static RotateAnimation createRotateAnimation(long duration, boolean fillAfter) {
        // 359 rather than 360, so the last frame of one turn and the first of the next are not the
        // same angle.
        return createRotateAnimation(0f, 359f, 0.5f, 0.5f, duration, fillAfter, Animation.INFINITE);
    }

    /**
     * Moves by the given deltas in pixels (Android's order: x from, x to, y from, y to) and
     * repeats until the animation is cleared.
     */
    public static TranslateAnimation createTranslateAnimation(float fromX, float toX, float fromY, float toY,
            long duration, boolean fillAfter) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        // Each repeat jumps back to the start position.
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}

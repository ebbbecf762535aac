/*
 * Pans the image view toward a total offset of targetX, targetY over duration milliseconds, easing
 * along the way. Each run applies one step and reposts itself on the view's handler until the time
 * is up. The last run then scrolls by the offset getCenter returns, if it is not zero.
 */
package com.obrora.view;

import android.graphics.RectF;

class ScrollAnimation implements Runnable {

    final ImageViewTouchBase imageView;
    private final double duration;
    private final long startTime;
    private final double targetX;
    private final double targetY;
    /**
     * These hold the eased offset already applied, so each step pans only the difference.
     */
    double lastX;
    double lastY;

    ScrollAnimation(ImageViewTouchBase imageView, final double duration, final long startTime, final double targetX, final double targetY) {
        this.imageView = imageView;
        this.duration = duration;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0;
        this.lastY = 0;
    }

    @Override
    public void run() {
        // Easing is applied along the entire path
        final long now = System.currentTimeMillis();
        // Clamping makes the last step pass exactly duration to ease, so the pan ends on the
        // target.
        final double currentMs = Math.min(duration, now - startTime);
        final double currentX = imageView.easing.ease(currentMs, 0, targetX,
                duration);
        final double currentY = imageView.easing.ease(currentMs, 0, targetY,
                duration);
        // If the eased X was 40 last step and is 55 now, the view pans by 15.
        imageView.panBy(currentX - lastX, currentY - lastY);
        lastX = currentX;
        lastY = currentY;
        if (currentMs < duration) {
            imageView.handler.post(this);
        } else {
            RectF centered = imageView
                    .getCenter(true, true);
            // A correction scroll is made only when centering asks for a move.
            if (centered.left != 0 || centered.top != 0) {
                imageView.scrollBy(centered.left, centered.top);
            }
        }
    }
}

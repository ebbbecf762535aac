/*
 * Zooms the image view linearly around a fixed center, reposting itself on the view's handler
 * until duration milliseconds have passed. deltaValue is the zoom change per millisecond: start 1,
 * delta 0.002 and duration 500 end at zoom 2.
 */
package com.obrora.view;

class ZoomAnimation implements Runnable {

    final ImageViewTouchBase imageView;
    private final float duration;
    private final long startTime;
    private final float startValue;
    private final float deltaValue;
    private final float centerX;
    private final float centerY;

    ZoomAnimation(ImageViewTouchBase imageView, float duration,
                         long startTime, float startValue, float deltaValue,
                         float centerX, float centerY) {
        this.imageView = imageView;
        this.duration = duration;
        this.startTime = startTime;
        this.startValue = startValue;
        this.deltaValue = deltaValue;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Clamping to duration stops the final zoom at exactly startValue + deltaValue*duration,
        // however late the last run is.
        float currentMs = Math.min(duration, now - startTime);

        // Calculate the next target zoom level
        float target = startValue + (deltaValue * currentMs);

        imageView.zoomTo(target, centerX, centerY);

        if (currentMs < duration) {
            imageView.handler.post(this);
        }

    }
}

/*
 * Wraps one setDrawable call on the image view, with the drawable, animate flag, matrix and scale
 * captured at construction, so the call can be queued as a Runnable and made later with exactly
 * these values.
 */
package com.obrora.view;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

class DrawableSetter implements Runnable {

    final ImageViewTouchBase imageView;
    private final Drawable drawable;
    private final boolean animate;
    private final Matrix matrix;
    private final float scale;

    DrawableSetter(ImageViewTouchBase imageView, Drawable drawable, boolean animate, Matrix matrix, float scale) {
        this.imageView = imageView;
        this.drawable = drawable;
        this.animate = animate;
        this.matrix = matrix;
        this.scale = scale;
    }

    @Override
    public void run() {
        imageView.setDrawable(drawable, animate, matrix, scale);
    }
}

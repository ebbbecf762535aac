package com.obrora.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is placed by a matrix: a base matrix that makes the picture fill the
 * view (centre crop), and a user matrix on top of it for zoom and pan. Zoom runs from 1 (filling
 * the view) to maxZoom; pans are kept so the picture always covers the view.
 */
public abstract class ImageViewTouchBase extends ImageView {

    /**
     * Easing curve of the animated scroll: the value at time t of a change c from b over d.
     */
    public interface Easing {
        double ease(double t, double b, double c, double d);
    }

    /* cubic ease out */
    protected Easing easing = new Easing() {
        @Override
        public double ease(double t, double b, double c, double d) {
            // With t mapped to t/d - 1, it runs from -1 to 0, so t³ + 1 rises from 0 to 1 and
            // slows at the end. Halfway through (t = -0.5) the value is b + 0.875c.
            t = t / d - 1;
            return c * (t * t * t + 1) + b;
        }
    };

    /**
     * Runnables posted here run on the thread that built the view, after the current layout pass.
     */
    protected Handler handler = new Handler();

    /**
     * Recomputed from the view and drawable sizes on every size change or new drawable, so it must
     * hold nothing the user did.
     */
    protected Matrix baseMatrix = new Matrix();
    /**
     * Holds only the user's zoom and pan, in view coordinates; a scale of 1 here means the picture
     * just fills the view.
     */
    protected Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    protected float maxZoom = 3f;
    private final RectF bitmapRect = new RectF();
    private final RectF centerRect = new RectF();

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect under the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The base matrix depends on the view size, so it is rebuilt only when the layout changed.
        // The user matrix is kept and then pulled back to cover the new size.
        if (changed && getDrawable() != null) {
            computeBaseMatrix(getDrawable(), baseMatrix);
            center(true, true);
            setImageMatrix(getImageViewMatrix());
        }
    }

    public void setImageDrawable(Drawable drawable, boolean reset, Matrix initialMatrix, float maxZoom) {
        // Before the first layout the size is unknown, so the call waits for it.
        if (getWidth() <= 0) {
            handler.post(new DrawableSetter(this, drawable, reset, initialMatrix, maxZoom));
            return;
        }
        setDrawable(drawable, reset, initialMatrix, maxZoom);
    }

    /**
     * Shows the drawable; reset drops the previous zoom and pan, and initialMatrix (if any)
     * becomes the new user matrix.
     */
    void setDrawable(Drawable drawable, boolean reset, Matrix initialMatrix, float maxZoom) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            computeBaseMatrix(drawable, baseMatrix);
        } else {
            baseMatrix.reset();
        }
        if (reset) {
            suppMatrix.reset();
            if (initialMatrix != null) {
                suppMatrix.set(initialMatrix);
            }
        }
        // Zoom is clamped to [1, maxZoom], so a limit below 1 would leave no valid zoom; 3 is used
        // instead.
        this.maxZoom = maxZoom < 1f ? 3f : maxZoom;
        center(true, true);
        setImageMatrix(getImageViewMatrix());
    }

    private void computeBaseMatrix(Drawable drawable, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        matrix.reset();
        // An unsized drawable or view leaves the identity matrix, so the picture is drawn at its
        // own size at the origin.
        if (w <= 0 || h <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // The larger of the two ratios makes both sides cover the view. For a 400x300 view and a
        // 200x200 image, scale = max(2, 1.5) = 2. The image becomes 400x400 and is moved by (0,
        // -50) to centre it.
        float scale = Math.max(viewWidth / w, viewHeight / h);
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }

    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // Applying the user matrix after the base one keeps pans and zoom focus points in view
        // pixels.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // Reads only the x scale of the user matrix, which relies on scaling staying uniform and
        // unrotated.
        return matrixValues[Matrix.MSCALE_X];
    }

    protected RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        bitmapRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps into the one shared rect, so each call overwrites the previous result.
        getImageViewMatrix().mapRect(bitmapRect);
        return bitmapRect;
    }

    /**
     * The move that brings the picture back over the whole view (or centres it on an axis where
     * it is smaller than the view).
     */
    protected RectF getCenter(boolean horizontal, boolean vertical) {
        // The result is a shared rect that holds the move in left (dx) and top (dy), with right
        // and bottom left at 0. It is overwritten by the next call.
        centerRect.set(0, 0, 0, 0);
        RectF rect = getBitmapRect();
        if (rect == null) {
            return centerRect;
        }
        float deltaX = 0, deltaY = 0;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (vertical) {
            if (rect.height() < viewHeight) {
                // If the picture is shorter than the view it is centred. A 200-high picture in a
                // 300-high view with top at 20 gets deltaY = 50 - 20 = 30.
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        centerRect.set(deltaX, deltaY, 0, 0);
        return centerRect;
    }

    protected void center(boolean horizontal, boolean vertical) {
        RectF rect = getCenter(horizontal, vertical);
        if (rect.left != 0 || rect.top != 0) {
            suppMatrix.postTranslate(rect.left, rect.top);
        }
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        // The target is clamped first. The matrix is then scaled by its ratio to the current zoom,
        // because postScale multiplies.
        scale = Math.max(1f, Math.min(maxZoom, scale));
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        center(true, true);
        setImageMatrix(getImageViewMatrix());
    }

    protected void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        final float oldScale = getScale();
        // durationMs must be above zero, since the whole change is divided by it.
        final float incrementPerMs = (scale - oldScale) / durationMs;
        handler.post(new ZoomAnimation(this, durationMs, System.currentTimeMillis(), oldScale, incrementPerMs, centerX, centerY));
    }

    protected void panBy(double dx, double dy) {
        suppMatrix.postTranslate((float) dx, (float) dy);
        center(true, true);
        setImageMatrix(getImageViewMatrix());
    }

    protected void scrollBy(float x, float y) {
        panBy(x, y);
    }

    protected void scrollBy(float distanceX, float distanceY, final double durationMs) {
        handler.post(new ScrollAnimation(this, durationMs, System.currentTimeMillis(), distanceX, distanceY));
    }
}

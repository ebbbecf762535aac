package com.obrora.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.obrora.model.TPhotoComposeInfo;

/**
 * Draws one compose item onto the compose canvas. The item's frame is in compose units;
 * TPhotoComposeInfo.scale turns it into pixels.
 */
public abstract class BaseRenderer {

    /**
     * Private and never assigned here, so getGlobalScale always returns 1.0.
     */
    private static float globalScale = 1.0f;

    private final ComposeItem item;

    protected Matrix transform = new Matrix();

    public BaseRenderer(ComposeItem item) {
        this.item = item;
    }

    public ComposeItem getItem() {
        return item;
    }

    public RectF getScaledFrame() {
        // Makes a new rect on every call; item.frame itself stays in compose units.
        return TPhotoComposeInfo.getScaledRect(item.frame);
    }

    /**
     * The item's own transform, applied inside its frame.
     */
    public Matrix getTransform() {
        // Returns the live matrix, not a copy, so changes made by a caller change this renderer's
        // transform.
        return transform;
    }

    public static float getGlobalScale() {
        return globalScale;
    }

    abstract void draw(Canvas canvas);
}

package com.brinedor.locker.obrora;

import android.graphics.drawable.Drawable;

import com.obrora.view.SAutoBgFrameLayout;

/**
 * Background of the compose screen's save button: darker while pressed, faded while disabled.
 */
public class PreviewDrawable extends SAutoBgFrameLayout.StateColorLayerDrawable {

    /**
     * Adds nothing to the parent; the drawable is passed straight through.
     */
    public PreviewDrawable(Drawable drawable) {
        super(drawable);
    }
}

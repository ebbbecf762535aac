/*
 * FrameLayout whose background setter wraps any drawable in a one-layer StateColorLayerDrawable.
 * That drawable reacts to view state: enabled and pressed darkens it with a lighting filter,
 * disabled fades it, and any other state shows it fully opaque.
 */
package com.obrora.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.FrameLayout;

public class SAutoBgFrameLayout extends FrameLayout {

    public SAutoBgFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        StateColorLayerDrawable newBackgound = new SAutoBgFrameLayout.StateColorLayerDrawable(background);
        super.setBackgroundDrawable(newBackgound);
    }

    public static class StateColorLayerDrawable extends LayerDrawable {

        /**
         * Multiplies each colour channel by 0xCC/0xFF, about 80 percent, so the pressed background
         * looks darker.
         */
        protected ColorFilter pressedFilter = new LightingColorFilter(0xFFcccccc, 1);
        /**
         * 100 of 255 leaves a disabled background at about 39 percent opacity.
         */
        protected int disabledAlpha = 100;
        protected int enabledAlpha = 255;

        public StateColorLayerDrawable(Drawable drawable) {
            super(new Drawable[]{drawable});
        }

        @Override
        protected boolean onStateChange(int[] states) {
            boolean enabled = false;
            boolean pressed = false;

            for (int state : states) {
                if (state == android.R.attr.state_enabled) {
                    enabled = true;
                } else if (state == android.R.attr.state_pressed) {
                    pressed = true;
                }
            }

            // mutate keeps the filter and alpha changes from reaching other drawables that share
            // the same constant state.
            mutate();
            // The pressed branch sets only the filter, so alpha stays at the last value set, the
            // enabled value when the view went from enabled to pressed.
            if (enabled && pressed) {
                setColorFilter(pressedFilter);
            } else if (!enabled) {
                setColorFilter(null);
                setAlpha(disabledAlpha);
            } else {
                setColorFilter(null);
                setAlpha(enabledAlpha);
            }

            invalidateSelf();

            return super.onStateChange(states);
        }

        @Override
        public boolean isStateful() {
            // Returning true makes the view pass its state changes to onStateChange.
            return true;
        }
    }


}

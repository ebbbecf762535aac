/*
 * Hides the compose screen's mask overlay on any touch and returns true, so the touch that hides
 * it is consumed and not passed on.
 */
package com.brinedor.locker.obrora.activity;

import android.view.MotionEvent;
import android.view.View;

class MaskTouchListener implements View.OnTouchListener {
    MaskTouchListener(AlbumsComposeActivity albumscomposeactivity) {
        this.activity = albumscomposeactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.maskLayout.setVisibility(View.INVISIBLE);
        
        return true;
    }

    final AlbumsComposeActivity activity;
}

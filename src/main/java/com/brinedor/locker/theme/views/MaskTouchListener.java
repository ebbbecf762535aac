/*
 * Touch listener for the mask layout. Any touch above the bottom 200dp of the screen calls
 * expandBottomPanel, and every event is consumed.
 */
package com.brinedor.locker.theme.views;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.comlib.TCommUtil;

class MaskTouchListener implements View.OnTouchListener {
    final TLockerView lockerView;

    MaskTouchListener(TLockerView lockerView) {
        this.lockerView = lockerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.v("TLockerView", "TLockerView  lyMask onTouch");
        float phoneHeight = TCommUtil.screenHeight(lockerView.getContext());
        // Example: a 1920px screen at density 3 gives a cut-off of 1920 - 600 = 1320px, so a touch
        // at y 1400 does nothing.
        if (event.getY() < phoneHeight
                - TCommUtil.dip2px(lockerView.getContext(), 200)) {
            lockerView.expandBottomPanel();
        }
        return true;
    }
}

/*
 * Opens or closes the menu layout on each click; pending records whether the menu is open and
 * flips after each animateView call.
 */
package com.brinedor.applock.views;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final AppLockView view;

    ToggleClickListener(AppLockView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!this.view.pending) {
            this.view.animateView(true, view.menuLayout);
            this.view.pending = true;
        } else {
            this.view.animateView(false, view.menuLayout);
            this.view.pending = false;
        }
    }
}

/*
 * Closes the menu layout only if it is open, and always leaves pending false so the next toggle
 * opens it.
 */
package com.brinedor.applock.views;

import android.view.View;

class ToggleOffClickListener implements View.OnClickListener {
    final AppLockView view;

    ToggleOffClickListener(AppLockView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.pending) {
            this.view.animateView(false, view.menuLayout);
        }

        this.view.pending = false;
    }
}

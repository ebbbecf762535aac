/*
 * Asks the lock view's listener to finish when clicked; with no listener attached, the click does
 * nothing.
 */
package com.brinedor.applock.views;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final AppLockView view;

    ResetClickListener(AppLockView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onFinishRequested(true);
        }
    }
}

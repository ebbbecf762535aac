package com.brinedor.applock.views;

import android.view.View;

/**
 * The keypad's cancel key: removes the last digit.
 */
class AppLockNumberButtonViewClickListener implements View.OnClickListener {
    final AppLockNumberButtonView buttonView;

    AppLockNumberButtonViewClickListener(AppLockNumberButtonView buttonView) {
        this.buttonView = buttonView;
    }

    @Override
    public void onClick(View v) {
        // Only reports the cancel. Removing the digit is the listener's job, and without a
        // listener the key does nothing.
        if (buttonView.itemClickListener != null) {
            buttonView.itemClickListener.onCancel();
        }
    }
}

/*
 * Callbacks from the number lock view. A checked password reapplies layout-fullscreen system UI
 * flags and forwards the result to the locker listener. Setting a password only logs, and cancel
 * returns the pager to page 1.
 */
package com.brinedor.locker.theme.views;

import android.util.Log;
import android.view.View;

import com.brinedor.locker.views.lockpatterns.LockNumberView;

class PasswordListener implements LockNumberView.LockNumberListener {
    final TLockerView lockerView;

    PasswordListener(TLockerView lockerView) {
        this.lockerView = lockerView;
    }

    @Override
    public void onPasswordChecked(boolean isSuccess) {
        Log.v("TLockerView", "TLockerView  isValidateSuccess isSuccess:" + isSuccess);
        // The flags are reapplied after every check, whether it passed or failed.
        lockerView
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The listener is optional; without one, the result is only logged.
        if (lockerView.lockerListener != null)
            lockerView.lockerListener.onStateChanged(isSuccess);
    }

    @Override
    public void onPasswordSet(String password) {
        Log.v("TLockerView", "TLockerView password set");

    }

    @Override
    public void onCancel() {
        lockerView.pager.setCurrentItem(1);
    }
}

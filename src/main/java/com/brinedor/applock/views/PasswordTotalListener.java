/*
 * Connects the custom password view's results to AppLockView. A correct password reports the
 * unlocked state, requests finishing, starts a snapshot when SHOW_INTRUDER is set and releases the
 * camera. A wrong one adds to attemptCount and calls maybeSnapshot. onLockedOut starts a lockout.
 */
package com.brinedor.applock.views;

import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class PasswordTotalListener implements AppLockCustomTotalView.Listener {
    final AppLockView view;

    PasswordTotalListener(AppLockView view) {
        this.view = view;
    }

    @Override
    public void onPasswordChecked(boolean ret) {
        if (ret) {
            if (this.view.listener != null) {
                this.view.listener.onLockStateChanged(true);
                this.view.listener.onFinishRequested(true);
                if (PrefsHelper.getBoolean(PrefKeys.SHOW_INTRUDER, false)) {
                    this.view.startSnapshot();
                }
                this.view.listener.onFinishRequested(true);
                this.view.releaseCamera();
            }
        } else {
            // Without a listener, a failure is not counted.
            if (this.view.listener != null) {
                this.view.attemptCount++;
                this.view.maybeSnapshot();
            }
        }
    }

    @Override
    public void onPasswordSaved(String passwordString) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onLockedOut() {
        // The flag is set before the timer starts; CountdownHandler clears it when the count runs
        // out.
        PrefsHelper.putBoolean(PrefKeys.LOCKED_OUT, true);
        LockManager.lockOut();
        this.view.startTimer();
    }
}

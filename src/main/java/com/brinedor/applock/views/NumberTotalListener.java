/*
 * Connects the number pad's results to AppLockView. A correct entry tells the view's listener the
 * lock is open, asks it to finish, optionally starts a snapshot and releases the camera. A wrong
 * entry counts one more attempt and lets maybeSnapshot decide on a picture. Too many failures
 * start a lockout.
 */
package com.brinedor.applock.views;

import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class NumberTotalListener implements AppLockNumberTotalView.TotalViewListener {
    final AppLockView view;

    NumberTotalListener(AppLockView view) {
        this.view = view;
    }

    @Override
    public void onVerified(boolean ret) {
        if (ret) {
            // Both branches do nothing without a listener, and attemptCount is then left
            // unchanged.
            if (this.view.listener != null) {
                this.view.listener.onLockStateChanged(true);
                this.view.listener.onFinishRequested(true);
                // SHOW_INTRUDER decides whether a snapshot is started after a successful unlock.
                if (PrefsHelper.getBoolean(PrefKeys.SHOW_INTRUDER, false)) {
                    this.view.startSnapshot();
                }
                this.view.listener.onFinishRequested(true);
                this.view.releaseCamera();
            }
        } else {
            if (this.view.listener != null) {
                this.view.attemptCount++;
                this.view.maybeSnapshot();
            }
        }
    }

    @Override
    public void onPasswordSet(String password) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onTooManyFailures() {
        // LOCKED_OUT stays set until cleared; CountdownHandler clears it when its count reaches
        // zero.
        PrefsHelper.putBoolean(PrefKeys.LOCKED_OUT, true);
        LockManager.lockOut();
        this.view.startTimer();
    }
}

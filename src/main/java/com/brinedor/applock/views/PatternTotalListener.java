/*
 * Connects pattern check results to AppLockView. Success reports the unlocked state, requests
 * finishing, starts a snapshot when SHOW_INTRUDER is set and releases the camera. Failure counts
 * an attempt and defers to maybeSnapshot. onPatternStart is what PatternDrawListener calls after
 * three failed checks, and here it begins a lockout.
 */
package com.brinedor.applock.views;

import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class PatternTotalListener implements AppLockPatternTotalView.PatternListener {
    final AppLockView view;

    PatternTotalListener(AppLockView view) {
        this.view = view;
    }

    @Override
    public void onPatternResult(boolean success) {
        if (success) {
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
    public void onPatternComplete(String runString) {

    }

    @Override
    public void onPatternStart() {
        // Sets LOCKED_OUT, locks through LockManager and starts the view's timer; CountdownHandler
        // stops the timer and clears the flag when the count runs out.
        PrefsHelper.putBoolean(PrefKeys.LOCKED_OUT, true);
        LockManager.lockOut();
        this.view.startTimer();
    }
}

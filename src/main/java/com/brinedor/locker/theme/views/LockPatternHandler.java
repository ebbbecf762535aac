/*
 * Passes lock pattern events to a TLockerView. A check result reapplies the full-screen layout
 * flags and is forwarded to the locker's listener. A set password is only logged, and a cancel
 * moves the pager to page 1.
 */
package com.brinedor.locker.theme.views;

import android.util.Log;
import android.view.View;

import com.brinedor.locker.views.lockpatterns.LockPatternTotalView;

class LockPatternHandler implements LockPatternTotalView.PatternActionListener {
    final TLockerView locker;

    LockPatternHandler(TLockerView locker) {
        this.locker = locker;
    }

    @Override
    public void onPasswordChecked(boolean isSuccess) {
        Log.v("TLockerView", "TLockerView  isValidateSuccess isSuccess:" + isSuccess);
        this.locker.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The UI flags are applied whatever the result; the listener is told only when one is set.
        if (this.locker.lockerListener != null) {
            this.locker.lockerListener.onStateChanged(isSuccess);
        }
    }

    @Override
    public void onPasswordSet(String password) {
        Log.v("TLockerView", "TLockerView password set");
    }

    @Override
    public void onCancel() {
        this.locker.pager.setCurrentItem(1);
    }
}

/*
 * Shows a lockout countdown: each message carries the remaining count in msg.what, and the tip
 * text is updated with it. When LOCK_TYPE is 1 the count goes to the pattern view's tips;
 * otherwise it goes to tipText. A count of zero or less restores the normal prompt, clears
 * LOCKED_OUT and stops the timer.
 */
package com.brinedor.applock.views;

import android.os.Handler;
import android.os.Message;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class CountdownHandler extends Handler {
    final AppLockView view;

    CountdownHandler(AppLockView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int typeId = PrefsHelper.getInt(PrefKeys.LOCK_TYPE, -1);
        if (msg.what > 0) {
            // Example: a message with what = 5 puts "5" into the after_to_enter format string.
            String progress = String.format(this.view.getResources().getString(R.string.after_to_enter), String.valueOf(msg.what));
            if (typeId == 1) {
                // If the pattern view is absent, the count is simply not shown.
                if (this.view.patternView != null) {
                    this.view.patternView.tipsView.setText(progress);
                }
            } else {
                this.view.tipText.setText(progress);
            }
        } else {// 时间到
            if (typeId == 1) {
                if (this.view.patternView != null) {
                    this.view.patternView.tipsView.setText(this.view.getResources().getString(R.string.draw_password));
                }
            } else {
                this.view.tipText.setText(this.view.getResources().getString(R.string.present_password));
            }
            // Clearing LOCKED_OUT here ends the lockout that the total listeners set after too
            // many failed attempts.
            PrefsHelper.putBoolean(PrefKeys.LOCKED_OUT, false);
            this.view.stopTimer();
        }
    }
}

/*
 * Maps pattern view callbacks onto the password details activity. A verified pattern closes it
 * with RESULT_OK, and a failed one increments failCount and starts the capture thread. A completed
 * new pattern is stored with its style and the theme id from patternTheme, followed by a toast.
 * onPatternStart stores the reset flag, resets LockManager and starts the refresh timer, in that
 * order.
 */
package com.brinedor.applock.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.views.AppLockPatternTotalView;
import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class PatternPasswordListener implements AppLockPatternTotalView.PatternListener {

    final AppLockPasswordDetailsActivity activity;

    PatternPasswordListener(AppLockPasswordDetailsActivity appLockPasswordDetailsActivity) {
        this.activity = appLockPasswordDetailsActivity;
    }

    @Override
    public void onPatternResult(boolean verifySuccessed) {
        if (verifySuccessed) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        } else {
            // The activity is not finished here, so the pattern screen stays open for another
            // attempt.
            this.activity.setResult(Activity.RESULT_CANCELED);
            this.activity.failCount += 1;
            this.activity.startCaptureThread();
        }
    }

    @Override
    public void onPatternComplete(String pattern) {
        // This check runs before KEY_THEME_ID is overwritten below. A stored -1 (nothing saved
        // yet) differs from any other theme id, so the theme-changed broadcast is sent.
        if (PrefsHelper.getValue(PrefKeys.KEY_THEME_ID, -1) != this.activity.patternTheme.themeId) {
            Intent themeChangeBroadIntent = new Intent();
            themeChangeBroadIntent.setAction(PrefKeys.ACTION_THEME_CHANGED);
            this.activity.sendBroadcast(themeChangeBroadIntent);
        }
        PrefsHelper.putValue(PrefKeys.PASSWORD, pattern);
        PrefsHelper.putValue(PrefKeys.KEY_PASSWORD_STYLE, this.activity.passwordStyleId);
        PrefsHelper.putValue(PrefKeys.KEY_THEME_ID, this.activity.patternTheme.themeId);
        ThemeFileUtils.copyWallpaper();
        Toast.makeText(this.activity.context,
                this.activity.getResources().getString(R.string.set_pattern_password_success), Toast.LENGTH_SHORT).show();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onPatternStart() {
        // These are the same lockout steps as NumberPasswordListener.onTooManyFailures: set the
        // reset flag, reset LockManager, then start the timer.
        PrefsHelper.putValue(PrefKeys.KEY_PASSWORD_RESET, true);
        LockManager.reset();
        this.activity.startRefreshTimer();
    }
}

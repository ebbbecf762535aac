/*
 * Receives results from the number password view and acts on the password details activity, which
 * owns the shared state (failCount, showThemeId, passwordStyleId, informationPrompt). A verified
 * entry closes the activity with RESULT_OK. A wrong one increments failCount and starts the
 * capture thread. A newly set password is stored with its style and theme, followed by a toast.
 * Too many failures start the lockout flow.
 */
package com.brinedor.applock.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.views.AppLockNumberTotalView;
import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

class NumberPasswordListener implements AppLockNumberTotalView.TotalViewListener {

    final AppLockPasswordDetailsActivity activity;

    NumberPasswordListener(AppLockPasswordDetailsActivity appLockPasswordDetailsActivity){
        this.activity = appLockPasswordDetailsActivity;
    }

    @Override
    public void onVerified(boolean verifySuccessed) {
        if (verifySuccessed) {
            // The result is set before finish() so the caller's onActivityResult receives
            // RESULT_OK.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            // The override comes after finish() so it replaces the closing animation.
            this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        } else {
            // The activity is not finished on failure, so the user stays on the screen and can try
            // again.
            this.activity.setResult(Activity.RESULT_CANCELED);
            this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
            // The failure count is kept on the activity, which takes the intruder photo once it
            // reaches the threshold.
            this.activity.failCount += 1;
            this.activity.startCaptureThread();
        }
    }

    @Override
    public void onPasswordSet(String password) {
        // A stored -1 means no theme has been saved yet. Unless showThemeId is also -1, this
        // counts as a change, so the first setup also sends the theme-changed broadcast.
        if (PrefsHelper.getValue(PrefKeys.KEY_THEME_ID, -1) != this.activity.showThemeId) {
            Intent themeChangeBroadIntent = new Intent();
            themeChangeBroadIntent.setAction(PrefKeys.ACTION_THEME_CHANGED);
            this.activity.sendBroadcast(themeChangeBroadIntent);
        }

        // These writes must follow the theme check above, because once KEY_THEME_ID is overwritten
        // the comparison would always match.
        PrefsHelper.putValue(PrefKeys.PASSWORD, password);
        PrefsHelper.putValue(PrefKeys.KEY_PASSWORD_STYLE, this.activity.passwordStyleId);
        PrefsHelper.putValue(PrefKeys.KEY_THEME_ID, this.activity.showThemeId);
        ThemeFileUtils.copyWallpaper();
        Toast.makeText(this.activity.context,this.activity.getResources().getString(R.string.set_number_password_success),Toast.LENGTH_SHORT).show();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onMessage(String message) {
        // Null or empty messages are ignored, so the prompt keeps its previous text.
        if (!TextUtils.isEmpty(message)) {
            this.activity.informationPrompt.setText(message);
        }
    }

    @Override
    public void onTooManyFailures() {
        // The reset flag is stored before LockManager.reset(); the countdown then blocks input
        // until the lockout ends.
        PrefsHelper.putValue(PrefKeys.KEY_PASSWORD_RESET, true);
        LockManager.reset();
        this.activity.startRefreshTimer();
    }
}

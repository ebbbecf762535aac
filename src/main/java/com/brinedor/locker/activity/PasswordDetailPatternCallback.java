/*
 * Receives results from the pattern lock view on the password screen, mirroring the numeric
 * callback. A successful check, or a new pattern saved with its style id, a toast and a
 * password-changed broadcast, closes the screen with RESULT_OK. Cancelling goes back with
 * RESULT_CANCELED.
 */
package com.brinedor.locker.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.views.lockpatterns.LockPatternTotalView;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

class PasswordDetailPatternCallback implements LockPatternTotalView.PatternActionListener {
    final PasswordDetailActivity activity;

    PasswordDetailPatternCallback(PasswordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordChecked(boolean success) {
        LogUtils.warn("PasswordDetailActivity", "PasswordDetailActivity  isValidateSuccess isSuccess:" + success);
        if (success) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        } else {
            // On a failed check the activity stays open with no transition; only RESULT_CANCELED
            // is recorded.
            activity.setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onPasswordSet(String password) {
        LogUtils.warn("PasswordDetailActivity", "PasswordDetailActivity isSetPassWordFinished");
        PrefsHelper.putString(PrefKeys.KEY_PASSWORD, password);
        // The style id saved here tells later readers of the preferences which kind of lock the
        // stored password belongs to.
        PrefsHelper.putInt(PrefKeys.PASSWORD_TYPE, activity.passwordStyleId);
        Toast.makeText(activity.context, activity.getResources().getString(R.string.set_pattern_password_success), Toast.LENGTH_SHORT).show();

        Intent intentReLocker = new Intent();
        intentReLocker.setAction(PrefKeys.ACTION_PASSWORD_CHANGED);
        // The broadcast goes out through the application context before finishing, so receivers
        // hear of the new pattern as the screen closes.
        PrivacyguardApplication.getAppContext().sendBroadcast(intentReLocker);

        // setResult has to come before finish for the caller to see RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        // onBackPressed closes the screen with the RESULT_CANCELED just set.
        activity.onBackPressed();
    }
}

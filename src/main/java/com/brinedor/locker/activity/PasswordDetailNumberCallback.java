/*
 * Receives results from the numeric lock view on the password screen. A successful check closes
 * the screen with RESULT_OK. A newly set password is saved with its style id, confirmed by a
 * toast, announced by a password-changed broadcast, and then the screen closes with RESULT_OK.
 * Cancelling sets RESULT_CANCELED and goes back.
 */
package com.brinedor.locker.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.views.lockpatterns.LockNumberView;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

class PasswordDetailNumberCallback implements LockNumberView.LockNumberListener {
    final PasswordDetailActivity activity;

    PasswordDetailNumberCallback(PasswordDetailActivity activity) {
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
            activity.setResult(Activity.RESULT_CANCELED);
            activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        }
    }

    @Override
    public void onPasswordSet(String password) {
        LogUtils.warn("PasswordDetailActivity", "PasswordDetailActivity isSetPassWordFinished");
        PrefsHelper.putString(PrefKeys.KEY_PASSWORD, password);
        // The style id is written right after the password, so both preferences describe the new
        // numeric lock.
        PrefsHelper.putInt(PrefKeys.PASSWORD_TYPE, activity.passwordStyleId);
        Toast.makeText(activity.context, activity.getResources().getString(R.string.set_number_password_success), Toast.LENGTH_SHORT).show();

        // The result must be set before finish for the calling activity to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        Intent intentReLocker = new Intent();
        intentReLocker.setAction(PrefKeys.ACTION_PASSWORD_CHANGED);
        // Sent through the application context, so sending does not depend on the activity that is
        // about to finish.
        PrivacyguardApplication.getAppContext().sendBroadcast(intentReLocker);
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        // onBackPressed then closes the screen carrying the RESULT_CANCELED set just before.
        activity.onBackPressed();
    }
}

/*
 * Toggles whether password taps vibrate, a setting that defaults to on, keeping the switch and the
 * stored preference in step.
 */
package com.brinedor.applock.activity;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.brinedor.locker.prefs.PrefsHelper;

class PasswordVibrateListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    PasswordVibrateListener(AppLockSetUpActivity app) {
        activity = app;

    }

    @Override
    public void onClick(View v) {
        boolean vibrateOpen = PrefsHelper.getBoolean("ClickPasswordVibrate", true);
        activity.vibrationSwitch.setSwitchStatus(!vibrateOpen);
        PrefsHelper.putBoolean("ClickPasswordVibrate", !vibrateOpen);
        // Only when vibration is being turned on does it play one haptic pulse, with flags that
        // ignore the system and view haptic settings so the user feels it.
        if (!vibrateOpen) {
            activity.vibrationSwitch.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }

    }

}

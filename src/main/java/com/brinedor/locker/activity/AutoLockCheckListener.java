/*
 * Applies the auto-lock switch state to the system screen-off timeout: checked sets 180000 ms (3
 * minutes), unchecked sets 1800000 ms (30 minutes).
 */
package com.brinedor.locker.activity;

import android.widget.CompoundButton;

import com.brinedor.locker.Utils.AutoLockUtils;

class AutoLockCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SetUpActivity activity;

    AutoLockCheckListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        boolean hasPermission = AutoLockUtils.hasWriteSettingsPermission(this.activity);
        if (z) {
            if (hasPermission) {
                AutoLockUtils.setScreenOffTimeout(this.activity, 180000L);
            } else {
                // Without write-settings permission, checking only requests it with request code
                // 1001, and no timeout is set.
                AutoLockUtils.requestWriteSettingsPermission(this.activity, 1001);
            }
        } else if (hasPermission) {
            AutoLockUtils.setScreenOffTimeout(this.activity, 1800000L);
        }
    }
}

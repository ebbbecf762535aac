/*
 * Flips autoLockSwitch when its row is clicked, then applies the same screen-off timeout rule as
 * AutoLockCheckListener. The permission is read before the flip.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.Utils.AutoLockUtils;

class AutoLockClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    AutoLockClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        boolean hasPermission = AutoLockUtils.hasWriteSettingsPermission(this.activity);
        // isChecked() below reads the new state, so a switch that was off becomes checked and
        // takes the 3 minute branch.
        this.activity.autoLockSwitch.setCheckedState(!this.activity.autoLockSwitch.isChecked());
        // checked: 3 minute timeout (or ask for permission first); unchecked: 30 minutes
        if (this.activity.autoLockSwitch.isChecked()) {
            if (hasPermission) {
                AutoLockUtils.setScreenOffTimeout(this.activity, 180000L);
            } else {
                // onActivityResult in the activity receives request code 1001 for this permission
                // request.
                AutoLockUtils.requestWriteSettingsPermission(this.activity, 1001);
            }
        } else if (hasPermission) {
            AutoLockUtils.setScreenOffTimeout(this.activity, 1800000L);
        }
    }
}

/*
 * Opens the system date and time settings. If no activity handles that action, the exception is
 * printed and nothing else happens.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.view.View;

class DateSettingsClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    DateSettingsClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.startActivity(new Intent("android.settings.DATE_SETTINGS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

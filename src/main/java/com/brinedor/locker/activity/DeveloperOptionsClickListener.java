/*
 * Sends the user to a system settings screen chosen by the device brand, then schedules an
 * AccessTipActivity hint 500 ms later. A matching brand gets the development settings with the
 * "developerOptionsAccess" tip. Any other brand gets the lock-type chooser with
 * "closeSysLockAccess".
 */
package com.brinedor.locker.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

class DeveloperOptionsClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    DeveloperOptionsClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent;
            // Xiaomi devices get the developer settings, others the lock screen chooser
            if (Build.BRAND.toLowerCase().contains("xiaomi")) {
                intent = new Intent("/");
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings"));
                this.activity.startActivityForResult(intent, 0);
                new Handler().postDelayed(new DeveloperOptionsTipRunnable(this), 500);
                // Returning here keeps the lock-chooser path below from also running.
                return;
            }
            intent = new Intent("/");
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.ChooseLockGeneric"));
            this.activity.startActivityForResult(intent, 0);
            new Handler().postDelayed(new LockSettingsTipRunnable(this), 500);
        } catch (Exception e) {
            // If either explicit component cannot start, the general security settings open
            // instead, followed by the "closeSysLockAccess" tip.
            this.activity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
            new Handler().postDelayed(new SecuritySettingsTipRunnable(this), 500);
        }
    }
}

/*
 * Handles the tap that turns app locking on from the notification screen. When no permission is
 * needed or it is already granted, it logs the event, records the enabled state in a static flag
 * and two preferences, starts the lock service, opens the locked-apps screen and closes this
 * screen and any open DefaultToSelectActivity. Otherwise it asks the activity to show its
 * permission dialog.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;

import com.brinedor.applock.AppLockService;
import com.brinedor.locker.Utils.SystemUtil;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.LockGuideLogger;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

class AppLockNotificationClickListener implements View.OnClickListener {

    final AppLockNotificationActivity activity;

    AppLockNotificationClickListener(AppLockNotificationActivity app) {
        activity = app;

    }

    @Override
    public void onClick(View v) {
        boolean flagged;
        // True when the platform needs no extra permission or the user has already granted it.
        if (!SystemUtil.isPermissionRequired(activity) || SystemUtil.hasPermission(activity)) {
            flagged = true;
        } else {
            flagged = false;
        }

        if (flagged) {
            try {
                // Falls back to 0 when no DefaultToSelectActivity instance exists; an exception
                // from logging is swallowed, so enabling still goes ahead.
                int pageType = 0;
                if (DefaultToSelectActivity.instance != null) {
                    pageType = DefaultToSelectActivity.instance.pageType;
                }
                LockGuideLogger.logLockEnabled(
                        pageType);
            } catch (Exception e) {
            }
            PrivacyguardApplication.lockEnabled = true;
            PrefsHelper.putBoolean(PrefKeys.APP_LOCK_STARTED, true);
            PrefsHelper.putBoolean(PrefKeys.APP_LOCK_ENABLED, true);
            AppLockService.start(activity);
            Intent locked = new Intent(activity,AppLockedActivity.class);
            activity.startActivity(locked);
            if (DefaultToSelectActivity.instance != null) {
                DefaultToSelectActivity.instance.finish();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        } else {
            activity.showPermissionDialog();
        }

    }

}

/*
 * On user-present, starts AppLockService with the application context when the LOCK_ENABLED
 * preference is on, which defaults to true. Exceptions from reading the preference or starting the
 * service are swallowed without logging.
 */
package com.brinedor.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.applock.AppLockService;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;

public class UserPresentReceiver extends BroadcastReceiver {

    public UserPresentReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("UserPresentReceiver", "UserPresentReceiver onReceive");
        try {
            boolean showLock = PrefsHelper.getBoolean(PrefKeys.LOCK_ENABLED, true);

            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && showLock) {
                AppLockService.start(PrivacyguardApplication.getAppContext());
            }
        } catch (Exception e) {
        }

    }

}

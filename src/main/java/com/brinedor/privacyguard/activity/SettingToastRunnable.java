/*
 * Runnable that shows a CustomToast on the context given at construction, so the toast can be
 * posted to run later.
 */
package com.brinedor.privacyguard.activity;

import android.content.Context;

import com.brinedor.locker.Utils.CustomToast;

class SettingToastRunnable implements Runnable {

    private final Context context;
    final SettingActivity activity;

    SettingToastRunnable( SettingActivity activity1, Context context1 ) {
        activity = activity1;
        context = context1;
    }

    @Override
    public void run() {
        new CustomToast( context ).show();
    }
}

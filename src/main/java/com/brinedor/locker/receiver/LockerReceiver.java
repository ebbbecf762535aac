/*
 * Handles screen-off, screen-on and boot broadcasts. Screen-off and boot start LockerService with
 * the extra_show_lock flag when the LOCK_ENABLED preference is on, which defaults to true.
 * Screen-on disables the system keyguard when it is not secured. Screen-off is skipped while
 * PhoneStateReceiver.callActive is set, so an answered call is not covered by the lock.
 * LockerService registers an instance at runtime for screen on, screen off and
 * close-system-dialogs; the last action matches no branch and is ignored.
 */
package com.brinedor.locker.receiver;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerService;

public class LockerReceiver extends BroadcastReceiver {

    public LockerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean showlock = PrefsHelper.getBoolean(PrefKeys.LOCK_ENABLED, true);
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            if (showlock && !PhoneStateReceiver.callActive) {
                Log.v("LockerReceiver", "LockerReceiver ACTION_SCREEN_OFF");
                Intent sintent = new Intent();
                sintent.setClass(context, LockerService.class);
                sintent.putExtra("extra_show_lock", true);
                context.startService(sintent);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            try {
                KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                // A secure keyguard (PIN, pattern or password) is left in place; only a non-secure
                // one is disabled through a KeyguardLock. Any failure is printed and the keyguard
                // stays as it was.
                if (!isKeyguardSecured(km)) {
                    KeyguardManager.KeyguardLock kl = km.newKeyguardLock("LockerReceiver");
                    kl.disableKeyguard();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.v("LockerReceiver", "LockerReceiver ACTION_BOOT_COMPLETED");
            if (showlock) {
                Intent sintent = new Intent();
                sintent.setClass(context, LockerService.class);
                sintent.putExtra("extra_show_lock", true);
                Log.v("LockerReceiver", "LockerReceiver ACTION_BOOT_COMPLETED startService");
                context.startService(sintent);
            }
        }
    }

    @SuppressLint("NewApi")
    public boolean isKeyguardSecured(KeyguardManager km) {
        try {
            // On API 16 and up, isKeyguardSecure decides the result. Older versions fall back to
            // inKeyguardRestrictedInputMode. An exception yields false, which makes onReceive try
            // to disable the keyguard.
            if (Build.VERSION.SDK_INT >= 16) {
                return km.isKeyguardSecure();
            } else {
                return km.inKeyguardRestrictedInputMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


}

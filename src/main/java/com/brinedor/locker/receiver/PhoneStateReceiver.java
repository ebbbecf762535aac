/*
 * Follows the telephony call state so the lock view stays out of the way during calls. On ringing
 * it posts an IncomingCallTask, which removes a showing lock view and records LOCK_HIDDEN_BY_CALL.
 * Off-hook sets the static callActive flag that LockerReceiver checks before locking on
 * screen-off. Idle clears that flag and, if the preference was recorded, restarts LockerService
 * with the show-lock extra and then resets the preference.
 */
package com.brinedor.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerService;

public class PhoneStateReceiver extends BroadcastReceiver {
    private static final Object lock = new Object();
    /**
     * Static and shared with LockerReceiver; it is true from off-hook until the next idle
     * broadcast.
     */
    public static boolean callActive = false;
    ViewGroup container;
    private TelephonyManager telephonyManager;

    public PhoneStateReceiver() {
        telephonyManager = null;
        container = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        telephonyManager = (TelephonyManager) context.getSystemService("phone");
        // The state is read from TelephonyManager, not from the intent. The cases are the
        // TelephonyManager constants: 1 ringing, 2 off-hook, 0 idle.
        switch (telephonyManager.getCallState()) {
            case 1:
                String incomingNumber = intent.getStringExtra("incoming_number");
                System.out.println("number:" + incomingNumber);
                // A ring without the incoming_number extra schedules nothing, so the lock stays
                // up.
                if (incomingNumber != null) {
                    Log.v("PhoneStateReceiver", "PhoneStateReceiver CALL_STATE_RINGING 来电：" + incomingNumber);
                    synchronized (lock) {
                        // A Handler created here binds to the receiver's main-thread looper, so
                        // the task runs 100 ms later, after onReceive has returned.
                        Handler handler = new Handler();
                        handler.postDelayed(new IncomingCallTask(this, context, incomingNumber), 100L);
                    }
                }
                break;

            case 2:
                Log.v("PhoneStateReceiver", "PhoneStateReceiver CALL_STATE_OFFHOOK 接听电话");
                onCallAnswered(context);
                break;

            case 0:
                Log.v("PhoneStateReceiver", "PhoneStateReceiver CALL_STATE_IDLE  挂断电话");
                onCallEnded(context);
                break;
        }
    }

    // Hides the lock screen while the phone rings and remembers to show it again afterwards
    final void dismissLockForCall(Context context, String s) {
        // The flag is recorded only when a lock was actually attached, so onCallEnded brings back
        // only a lock that the ring removed.
        if (LockerService.isLockShowing()) {
            LockerService.refreshLockView();
            PrefsHelper.putBoolean(PrefKeys.LOCK_HIDDEN_BY_CALL, true);
        }
    }

    private void onCallAnswered(Context context) {

        callActive = true;
    }

    private void onCallEnded(Context context) {
        callActive = false;
        // The flag is cleared after the service is started, so a later idle broadcast without a
        // new ring does not show the lock a second time.
        if (PrefsHelper.getBoolean(context, PrefKeys.LOCK_HIDDEN_BY_CALL, false)) {
            Intent sintent = new Intent();
            sintent.setClass(context, LockerService.class);
            sintent.putExtra("extra_show_lock", true);
            Log.v("PhoneStateReceiver", "PhoneStateReceiver ACTION_BOOT_COMPLETED startService");
            context.startService(sintent);
            PrefsHelper.putBoolean(PrefKeys.LOCK_HIDDEN_BY_CALL, false);
        }
    }
}

package com.brinedor.locker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {

    @Test
    public void ringingHidesTheLockAndIdleBringsItBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Theme prefs are set before the service starts and shows the lock from extra_show_lock.
        PrefsHelper.putInt(PrefKeys.CURRENT_THEME_ID, 0);
        PrefsHelper.putInt(PrefKeys.CURRENT_THEME_TYPE, 1);
        Robolectric.buildService(LockerService.class).create()
                .withIntent(new Intent(app, LockerService.class).putExtra("extra_show_lock", true)).startCommand(0, 1);
        // The lock is shown through the main looper, so it is up only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockerService.isLockShowing());

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The manager's call state and the broadcast's extras agree, so the receiver sees ringing
        // whichever it reads.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        // Advances the clock 200 ms, so work the receiver posts with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(LockerService.isLockShowing());
        // The flag is set when the call hides the lock and must be cleared once idle brings it
        // back.
        assertTrue(PrefsHelper.getBoolean(app, PrefKeys.LOCK_HIDDEN_BY_CALL, false));

        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        while (!started.getBooleanExtra("extra_show_lock", false)) { // the weather's location updates come first
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(LockerService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the intent is delivered by hand; start id
        // 2 follows the 1 used above.
        LockerService.instance.onStartCommand(started, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LockerService.isLockShowing());
        assertFalse(PrefsHelper.getBoolean(app, PrefKeys.LOCK_HIDDEN_BY_CALL, false));
    }
}

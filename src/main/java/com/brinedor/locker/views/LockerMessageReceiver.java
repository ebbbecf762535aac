/*
 * Receives the locker message view's broadcasts. A refresh message re-evaluates the view's
 * visibility. A screen-bright request, when the bright-screen preference is on, either wakes the
 * screen at once or, with sensor wake enabled, registers a proximity listener that decides whether
 * to wake.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class LockerMessageReceiver extends BroadcastReceiver {
    final LockerMessageView messageView;

    LockerMessageReceiver(LockerMessageView view) {
        this.messageView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(PrefKeys.LockRefreshMessage)) {
            messageView.refreshVisibility();
        }
        // This is a separate if, not else-if, so both actions are checked on every broadcast.
        if (action.equals("NeedOpenScreenBright")) {
            if (PrefsHelper.getBoolean(PrefKeys.PREF_SCREEN_BRIGHT_ON, false)) {
                if (PrefsHelper.getBoolean(PrefKeys.PREF_SENSOR_WAKE, false)) {
                    try {
                        if (messageView.sensorManager != null) {
                            messageView.sensorManager = null;
                        }
                        // A new SensorManager is fetched on each request; the sensor listener
                        // unregisters and clears it after its first reading.
                        messageView.sensorManager = (SensorManager) messageView.getContext().getSystemService(Context.SENSOR_SERVICE);
                        // If registration fails, the screen is woken directly so the request is
                        // not lost.
                        if (!messageView.sensorManager.registerListener(messageView.sensorListener, messageView.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL)) {
                            messageView.wakeScreenInPeriod();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            messageView.wakeScreenInPeriod();
                        } catch (Exception e1) {
                        }
                    }
                } else {
                    // With sensor wake off, the screen wakes without consulting the proximity
                    // sensor.
                    messageView.wakeScreenInPeriod();
                }
            }
        }
    }
}

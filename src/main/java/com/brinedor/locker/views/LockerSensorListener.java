/*
 * Proximity listener that decides once whether to wake the locker screen: a reading at the
 * sensor's maximum range triggers wakeScreenInPeriod, and the listener then unregisters itself and
 * clears the view's sensor manager.
 */
package com.brinedor.locker.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class LockerSensorListener implements SensorEventListener {
    final LockerMessageView messageView;

    LockerSensorListener(LockerMessageView view) {
        this.messageView = view;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            float[] values = event.values;
            if (values != null && values.length > 0) {
                if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                    // Only a value equal to the maximum range wakes the screen; any smaller
                    // proximity reading does not.
                    if (values[0] == event.sensor.getMaximumRange()) {
                        messageView.wakeScreenInPeriod();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every reading, even a failed one, so each registration yields at most one
            // wake decision; errors while unregistering are swallowed.
            try {
                messageView.sensorManager.unregisterListener(messageView.sensorListener);
                messageView.sensorManager = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Records a lockout that ends one minute from now in the shared preferences, and turns it back
 * into a countdown. lockOut writes the end time as text and remainingSeconds reads it back.
 * scheduleTimer runs a CountdownTask that sends one message per second, starting at once.
 */
package com.brinedor.locker.prefs;

import android.annotation.SuppressLint;
import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public class LockManager {

    public static void scheduleTimer(Timer timer, Handler handle) {
        timer.schedule(new CountdownTask(handle), 0, 1000);
    }

    public static void start(Timer timer, Handler handle) {
        scheduleTimer(timer, handle);
    }

    /**
     * startLockout and reset both just call lockOut, and start just calls scheduleTimer.
     */
    public static void startLockout() {
        lockOut();
    }

    public static void reset() {
        lockOut();
    }

    @SuppressLint({"SimpleDateFormat"})
    public static void lockOut() {
        Date date = new Date();
        // Date normalizes minute 60 into the next hour, so adding one minute at minute 59 rolls
        // over correctly.
        date.setMinutes(date.getMinutes() + 1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = dateFormat.format(date);
        PrefsHelper.putString(PrefKeys.enterPasswordDateKey, time);
    }

    @SuppressLint({"SimpleDateFormat"})
    static int remainingSeconds() {
        int secondsLeft = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString = PrefsHelper.getString(PrefKeys.enterPasswordDateKey, "");
        if (!timeString.equals("")) {
            try {
                Date openTime = dateFormat.parse(timeString);
                Date currentDate = new Date();
                long difTime = openTime.getTime() - currentDate.getTime();
                // A past or missing time gives 0, and the result is capped at 60. Example: if
                // lockOut ran at 10.700 s past a minute, it stored the next minute at :10, so
                // 59300 ms remain and this returns 59.
                if (difTime >= 0) {
                    long seconds = difTime / 1000;
                    secondsLeft = seconds >= 60 ? 60 : (int) seconds;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return secondsLeft;
    }
}

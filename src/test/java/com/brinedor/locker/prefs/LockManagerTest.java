package com.brinedor.locker.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockManagerTest {

    @Test
    public void lockOutCountsDownAMinuteAndEndsOnceItsTimeHasPassed() throws Exception {
        // Records the lock-out start; the timer counts down from it.
        LockManager.lockOut();
        List<Integer> seconds = countdown();
        // The first tick reads 60 or 59, depending on how much time passed since lockOut.
        assertTrue(seconds.get(0) >= 59 && seconds.get(0) <= 60);
        // Ticks come a second apart, each one lower.
        assertEquals(seconds.get(0) - 1, (int) seconds.get(1));

        // A stored start long in the past means the minute is over, so the first tick is 0.
        PrefsHelper.putString(PrefKeys.enterPasswordDateKey, "2000-01-01 00:00:00");
        assertEquals(0, (int) countdown().get(0));
    }

    private static List<Integer> countdown() throws InterruptedException {
        final List<Integer> seconds = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each tick's remaining seconds arrive as msg.what.
                seconds.add(msg.what);
            }
        };
        Timer timer = new Timer();
        LockManager.scheduleTimer(timer, handler);
        // The timer ticks on its own thread: wait (up to 5 s) for the first two ticks.
        for (int i = 0; i < 100 && seconds.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cancelled so the timer thread does not outlive this call.
        timer.cancel();
        return seconds;
    }
}

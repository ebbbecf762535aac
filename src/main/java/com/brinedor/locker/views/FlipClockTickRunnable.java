/*
 * Refreshes the flip clock's time and re-posts the view's updateRunnable on the uptime clock, so
 * updates keep coming once per second until the view is marked detached.
 */
package com.brinedor.locker.views;

import android.os.SystemClock;

class FlipClockTickRunnable implements Runnable {
    final TFlipClockView flipClockView;

    FlipClockTickRunnable(TFlipClockView view) {
        flipClockView = view;
    }

    @Override
    public void run() {
        if (!flipClockView.detached) {
            flipClockView.updateTime();
            // Example: uptime 12345 ms gives 12345 + 655 = 13000; at exactly 13000 the next tick
            // is 14000, a full second later.
            long start = SystemClock.uptimeMillis();
            // schedule the next update at the start of the next whole second
            final long nextTick = start + (1000L - start % 1000L);
            flipClockView.getHandler().postAtTime(flipClockView.updateRunnable, nextTick);
        }
    }
}

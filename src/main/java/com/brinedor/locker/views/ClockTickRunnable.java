package com.brinedor.locker.views;

import android.os.SystemClock;

/**
 * Refreshes the clock, then reschedules itself until the view is detached.
 */
class ClockTickRunnable implements Runnable {
    final TClockView clockView;

    ClockTickRunnable(TClockView view) {
        this.clockView = view;
    }

    @Override
    public void run() {
        if (!clockView.detached) {
            clockView.updateTime();
            long start = SystemClock.uptimeMillis();
            // schedule the next update at the start of the next whole second
            final long nextTick = start + (1000L - start % 1000L);
            clockView.getHandler().postAtTime(clockView.tickRunnable, nextTick);
        }
    }
}

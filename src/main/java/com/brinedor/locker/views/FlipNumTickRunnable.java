package com.brinedor.locker.views;

import android.os.SystemClock;

/**
 * Same whole-second tick loop as the clock view, but for a single flip number view.
 */
class FlipNumTickRunnable implements Runnable {
    final TFlipClockNumView flipNumView;

    FlipNumTickRunnable(TFlipClockNumView view) {
        flipNumView = view;
    }

    @Override
    public void run() {
        if (!flipNumView.detached) {
            flipNumView.updateTime();
            long start = SystemClock.uptimeMillis();
            // schedule the next update at the start of the next whole second
            final long nextTick = start + (1000L - start % 1000L);
            flipNumView.getHandler().postAtTime(flipNumView.updateRunnable, nextTick);
        }
    }
}

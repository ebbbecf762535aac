package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Moves the analog clock's hands on each time tick, time change or time zone change.
 */
class TimeTickReceiver extends BroadcastReceiver {
    final TAnalogClock clock;

    TimeTickReceiver(TAnalogClock clock) {
        this.clock = clock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        clock.updateTime();
        // The hands only show the new time once the view redraws.
        clock.invalidate();
    }
}

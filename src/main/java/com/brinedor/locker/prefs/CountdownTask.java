/*
 * A timer task that posts one Message per run, with what set to the seconds left. That number is
 * read once from remainingSeconds at construction and drops by one each run; it goes negative
 * unless the timer is cancelled.
 */
package com.brinedor.locker.prefs;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    private final Handler handler;
    int secondsLeft;

    CountdownTask(Handler handler){
        this.handler = handler;
        secondsLeft = LockManager.remainingSeconds();
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = secondsLeft--;
        handler.sendMessage(message);
    }
}

/*
 * Drives the memory-clean water-level animation one step per what == 1 message. The level in
 * initialPercent first drains by 10 to 0 while ready is true, then fills by 10 up to percent. On
 * reaching percent it stops the timer, reports the before and after memory readings to
 * clearListener, and shows the finish image. A what == 2 message copies the current level into
 * tick.
 */
package com.brinedor.locker.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class MemoryClearHandler extends Handler {
    final MemoryClearWidget outerWidget;

    MemoryClearHandler(MemoryClearWidget widget) {
        this.outerWidget = widget;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if(message.what == 1) {
            // Cleared while a tick is handled and set again at the end, so MemoryClearTimerTask
            // posts no new tick during that time.
            this.outerWidget.initialized = false;
            if(this.outerWidget.ready) {
                // Draining phase, clamped at 0: from 35 the steps are 25, 15, 5, 0, and reaching 0
                // switches to filling.
                this.outerWidget.initialPercent = this.outerWidget.initialPercent - 10 >= 0?this.outerWidget.initialPercent - 10:0;
                if(this.outerWidget.initialPercent == 0) {
                    this.outerWidget.ready = false;
                }
            } else {
                // Filling phase, capped at percent: with percent 45 the steps are 10, 20, 30, 40,
                // 45, and the last step ends the run.
                this.outerWidget.initialPercent = this.outerWidget.initialPercent + 10 <= this.outerWidget.percent?this.outerWidget.initialPercent + 10:this.outerWidget.percent;
                if(this.outerWidget.initialPercent == this.outerWidget.percent) {
                    this.outerWidget.ready = true;
                    if(this.outerWidget.timerTask != null) {
                        this.outerWidget.timerTask.cancel();
                    }

                    this.outerWidget.timerTask = null;
                    if(this.outerWidget.timer != null) {
                        this.outerWidget.timer.cancel();
                    }

                    this.outerWidget.timer = null;
                    // tick ends as the smaller of percent and the old tick: percent 60 with tick
                    // 50 leaves 50, and percent 40 with tick 50 gives 40.
                    if(this.outerWidget.initialPercent >= this.outerWidget.tick) {
                        this.outerWidget.initialPercent = this.outerWidget.tick;
                    }

                    this.outerWidget.tick = this.outerWidget.initialPercent;
                    this.outerWidget.enabled = true;
                    // startTime here holds the available memory after cleaning; it is reset to 0
                    // once the listener has received it.
                    this.outerWidget.startTime = this.outerWidget.getAvailableMemory(this.outerWidget.context);
                    if(this.outerWidget.clearListener != null) {
                        this.outerWidget.clearListener.onMemoryChanged(this.outerWidget.beforeMemory, this.outerWidget.startTime);
                    }

                    this.outerWidget.startTime = 0L;
                    this.outerWidget.beforeMemory = 0L;
                    this.outerWidget.waterLevelImage.clearAnimation();
                    this.outerWidget.blueImage.clearAnimation();
                    this.outerWidget.backImage.setImageDrawable(this.outerWidget.getResources().getDrawable(R.drawable.btn_rocket_finish));
                    this.outerWidget.backImage.setVisibility(View.VISIBLE);
                    this.outerWidget.waterLevelImage.setVisibility(View.INVISIBLE);
                    this.outerWidget.blueImage.setVisibility(View.INVISIBLE);
                }
            }
        } else if(message.what == 2) {
            this.outerWidget.tick = this.outerWidget.initialPercent;
        }

        if(message.what == 1) {
            this.outerWidget.initialized = true;
        }

    }
}

/*
 * On each timer run, posts a what == 1 tick to the widget's handler, but only while initialized is
 * true, which the handler clears during processing.
 */
package com.brinedor.locker.views;

import android.os.Message;

import java.util.TimerTask;

class MemoryClearTimerTask extends TimerTask {
    final MemoryClearWidget outerWidget;

    MemoryClearTimerTask(MemoryClearWidget widget) {
        this.outerWidget = widget;
    }

    @Override
    public void run() {
        if(this.outerWidget.initialized) {
            Message message = new Message();
            message.what = 1;
            this.outerWidget.handler.sendMessage(message);
        }

    }

}

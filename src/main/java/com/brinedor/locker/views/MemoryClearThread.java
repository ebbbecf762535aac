/*
 * Runs clearMemory off the main thread after disabling the widget and zeroing freedMemory;
 * MemoryClearHandler sets enabled back when the animation finishes.
 */
package com.brinedor.locker.views;

class MemoryClearThread extends Thread {
    final MemoryClearWidget outerWidget;

    MemoryClearThread(MemoryClearWidget widget) {
        this.outerWidget = widget;
    }

    @Override
    public void run() {
        this.outerWidget.enabled = false;
        this.outerWidget.freedMemory = 0L;
        this.outerWidget.clearMemory(this.outerWidget.context);
    }

}

package com.brinedor.applock.views;

/**
 * Reports a correct password to the view's listener once the delay is over.
 */
class AppLockCustomTotalViewShowRunnable implements Runnable {
    final AppLockCustomTotalView view;

    AppLockCustomTotalViewShowRunnable(AppLockCustomTotalView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // listener is read when this runs, not when it is posted, so it must be set by then.
        this.view.listener.onPasswordChecked(true);
    }
}

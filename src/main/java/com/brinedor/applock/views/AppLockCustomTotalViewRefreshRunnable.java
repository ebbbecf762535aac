package com.brinedor.applock.views;

/**
 * Clears the indicators after a full entry, so the next entry starts empty.
 */
class AppLockCustomTotalViewRefreshRunnable implements Runnable {
    final AppLockCustomTotalView view;

    AppLockCustomTotalViewRefreshRunnable(AppLockCustomTotalView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // This works on views, so it must run on the main thread.
        this.view.getIndicatorView().clearAll();
    }
}

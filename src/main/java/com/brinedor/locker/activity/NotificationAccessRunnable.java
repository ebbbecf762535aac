/*
 * Task that opens the access tip screen from the guide listener's activity, passing the
 * notificationAccess tip key.
 */
package com.brinedor.locker.activity;

class NotificationAccessRunnable implements Runnable {
    final GuideClickListener holder;

    NotificationAccessRunnable(GuideClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AccessTipActivity.launch(holder.activity, "notificationAccess");
    }
}

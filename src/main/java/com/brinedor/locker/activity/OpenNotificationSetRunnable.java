/*
 * Runnable that, when run, calls openNotificationSet on the MainActivity reached through the
 * NavClickListener it was built with.
 */
package com.brinedor.locker.activity;

class OpenNotificationSetRunnable implements Runnable {
    OpenNotificationSetRunnable(MainActivity.NavClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mainActivity.openNotificationSet();
    }

    final MainActivity.NavClickListener owner;
}

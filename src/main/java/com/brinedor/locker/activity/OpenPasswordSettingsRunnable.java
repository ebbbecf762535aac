/*
 * Runnable that, when run, calls openPasswordSettings on the MainActivity reached through the
 * NavClickListener it was built with.
 */
package com.brinedor.locker.activity;

class OpenPasswordSettingsRunnable implements Runnable {
    OpenPasswordSettingsRunnable(MainActivity.NavClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mainActivity.openPasswordSettings();
    }

    final MainActivity.NavClickListener owner;
}

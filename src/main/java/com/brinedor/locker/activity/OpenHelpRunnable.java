/*
 * Runnable that calls openHelp on the MainActivity held by its NavClickListener each time it runs.
 */
package com.brinedor.locker.activity;

class OpenHelpRunnable implements Runnable {
    OpenHelpRunnable(MainActivity.NavClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mainActivity.openHelp();
    }

    final MainActivity.NavClickListener owner;
}

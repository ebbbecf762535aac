/*
 * Runnable that calls openSetUp on the owning NavClickListener's MainActivity each time it runs.
 */
package com.brinedor.locker.activity;

class OpenSetUpRunnable implements Runnable {
    OpenSetUpRunnable(MainActivity.NavClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mainActivity.openSetUp();
    }

    final MainActivity.NavClickListener owner;
}

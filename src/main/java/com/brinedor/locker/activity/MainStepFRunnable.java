package com.brinedor.locker.activity;

/**
 * Deferred action from the navigation listener that opens the wallpaper page.
 */
class MainStepFRunnable implements Runnable {
    MainStepFRunnable(MainActivity.NavClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mainActivity.openWallpaper();
    }

    final MainActivity.NavClickListener owner;
}

/*
 * Runnable that, when run, calls openWallpaper on the MainActivity held by its owning
 * NavClickListener.
 */
package com.brinedor.locker.activity;

class OpenWallpaperRunnable implements Runnable {
    OpenWallpaperRunnable(MainActivity.NavClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mainActivity.openWallpaper();
    }

    final MainActivity.NavClickListener owner;
}

/*
 * Runnable that calls openThemes on the MainActivity held by its NavClickListener whenever it
 * runs.
 */
package com.brinedor.locker.activity;

class OpenThemesRunnable implements Runnable {
    OpenThemesRunnable(MainActivity.NavClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mainActivity.openThemes();
    }

    final MainActivity.NavClickListener owner;
}

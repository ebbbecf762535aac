/*
 * Runnable that, when run, calls updateList on the MainActivity held by its MainActivityTasks
 * owner.
 */
package com.brinedor.privacyguard.activity;

class UpdateListRunnable implements Runnable {

    final MainActivity.MainActivityTasks owner;

    UpdateListRunnable( MainActivity.MainActivityTasks owner1 ) {
        owner = owner1;
    }

    @Override
    public void run() {
        owner.mainActivity.updateList();
    }
}

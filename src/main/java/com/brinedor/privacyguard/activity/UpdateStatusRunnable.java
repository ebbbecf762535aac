/*
 * Runnable that, when run, calls updateStatus on the MainActivity held by its MainActivityTasks
 * owner.
 */
package com.brinedor.privacyguard.activity;

class UpdateStatusRunnable implements Runnable {

    final MainActivity.MainActivityTasks owner;

    UpdateStatusRunnable( MainActivity.MainActivityTasks owner1 ) {
        owner = owner1;
    }

    @Override
    public void run() {
        owner.mainActivity.updateStatus();
    }
}

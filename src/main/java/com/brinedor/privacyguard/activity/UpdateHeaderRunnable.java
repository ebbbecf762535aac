/*
 * Runnable that, when run, calls updateHeader on the MainActivity held by its MainActivityTasks
 * owner.
 */
package com.brinedor.privacyguard.activity;

class UpdateHeaderRunnable implements Runnable {

    final MainActivity.MainActivityTasks owner;

    UpdateHeaderRunnable( MainActivity.MainActivityTasks owner1 ) {
        owner = owner1;
    }

    @Override
    public void run() {
        owner.mainActivity.updateHeader();
    }
}

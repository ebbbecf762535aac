/*
 * Runnable that, when run, calls updateContent on the MainActivity held by its MainActivityTasks
 * owner.
 */
package com.brinedor.privacyguard.activity;

class UpdateContentRunnable implements Runnable {

    final MainActivity.MainActivityTasks owner;

    UpdateContentRunnable( MainActivity.MainActivityTasks owner1 ) {
        owner = owner1;
    }

    @Override
    public void run() {
        owner.mainActivity.updateContent();
    }
}

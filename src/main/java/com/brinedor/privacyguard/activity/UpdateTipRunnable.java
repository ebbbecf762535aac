/*
 * Runnable that, when run, calls updateTip on the MainActivity held by its MainActivityTasks
 * owner.
 */
package com.brinedor.privacyguard.activity;

class UpdateTipRunnable implements Runnable {

    final MainActivity.MainActivityTasks owner;

    UpdateTipRunnable( MainActivity.MainActivityTasks owner1 ) {
        owner = owner1;
    }

    @Override
    public void run() {
        owner.mainActivity.updateTip();
    }
}

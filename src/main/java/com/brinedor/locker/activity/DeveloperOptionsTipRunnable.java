/*
 * Delayed step of DeveloperOptionsClickListener's brand-matched branch: shows AccessTipActivity
 * with "developerOptionsAccess" after the development settings are started.
 */
package com.brinedor.locker.activity;

class DeveloperOptionsTipRunnable implements Runnable {
    final DeveloperOptionsClickListener leg;

    DeveloperOptionsTipRunnable(DeveloperOptionsClickListener developerOptionsClickListener) {
        this.leg = developerOptionsClickListener;
    }

    @Override
    public void run() {
        AccessTipActivity.launch(leg.activity, "developerOptionsAccess");
    }
}

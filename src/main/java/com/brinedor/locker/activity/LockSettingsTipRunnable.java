/*
 * Delayed step of DeveloperOptionsClickListener's default branch: shows AccessTipActivity with
 * "closeSysLockAccess" after the lock-type chooser is started.
 */
package com.brinedor.locker.activity;

class LockSettingsTipRunnable implements Runnable {
    final DeveloperOptionsClickListener leg;

    LockSettingsTipRunnable(DeveloperOptionsClickListener developerOptionsClickListener) {
        this.leg = developerOptionsClickListener;
    }

    @Override
    public void run() {
        AccessTipActivity.launch(leg.activity, "closeSysLockAccess");
    }
}

/*
 * Delayed step of DeveloperOptionsClickListener's fallback path: shows the "closeSysLockAccess"
 * tip after the security settings screen is started.
 */
package com.brinedor.locker.activity;

class SecuritySettingsTipRunnable implements Runnable {
    final DeveloperOptionsClickListener leg;

    SecuritySettingsTipRunnable(DeveloperOptionsClickListener developerOptionsClickListener) {
        this.leg = developerOptionsClickListener;
    }

    @Override
    public void run() {
        AccessTipActivity.launch(leg.activity, "closeSysLockAccess");
    }
}

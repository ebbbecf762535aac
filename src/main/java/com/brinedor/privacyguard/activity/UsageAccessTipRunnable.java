/*
 * Runnable that launches AccessTipActivity from the listener's MainActivity with the
 * openUsageAccess argument when the delayed post fires.
 */
package com.brinedor.privacyguard.activity;

import com.brinedor.locker.activity.AccessTipActivity;

class UsageAccessTipRunnable implements Runnable {

    final UsageAccessClickListener owner;

    UsageAccessTipRunnable( UsageAccessClickListener owner1 ) {
        owner = owner1;
    }

    @Override
    public void run() {
        AccessTipActivity.launch( owner.activity, "openUsageAccess" );
    }
}

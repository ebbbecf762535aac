/*
 * Runs half a second after the floating-window settings open, launching AccessTipActivity from
 * SetUpActivity with the "openWindowAccess" tip key.
 */
package com.brinedor.locker.activity;

class AccessDelayTipRunnable implements Runnable {
    final AccessibilityGuideClickListener leg;

    AccessDelayTipRunnable(AccessibilityGuideClickListener accessibilityGuideClickListener) {
        this.leg = accessibilityGuideClickListener;
    }

    @Override
    public void run() {
        AccessTipActivity.launch(leg.activity, "openWindowAccess");
    }
}

package com.brinedor.privacyguard.activity;

/**
 * Starts the header's rotation once the screen has been laid out.
 */
class GuardMainRunnable implements Runnable {

    final GuardMainActivity activity;

    GuardMainRunnable( GuardMainActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void run() {
        activity.startRotation();
    }
}

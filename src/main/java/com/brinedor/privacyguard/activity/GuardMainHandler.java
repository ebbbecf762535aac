/*
 * Handles main-thread messages for GuardMainActivity's scan screen, keyed on msg.what: 1 expands
 * the scan item at index arg1, 2 bumps the progress counter by one, and 3 animates the counter to
 * the shared scanTarget. Cases 1 and 2 are ignored once scanning is false.
 */
package com.brinedor.privacyguard.activity;

import android.os.Handler;
import android.os.Message;

class GuardMainHandler extends Handler {

    final GuardMainActivity activity;

    GuardMainHandler(GuardMainActivity activity){
        this.activity = activity;

    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.arg1 >= 0 && activity.scanning) {
                    activity.expandScanItem(msg.arg1);
                }
                break;

            case 2:
                if (activity.scanning) {
                    // The counter's text must parse as an integer, or parseInt throws and the
                    // message is lost; for example, text "7" animates from 7 to 8.
                    int scanParameter = Integer.parseInt(activity.scanProgressCounter.getText().toString());
                    activity.animateCounter(activity.scanProgressCounter, scanParameter, scanParameter + 1);
                }

                break;
            case 3:

                int scanParameter = Integer.parseInt(activity.scanProgressCounter.getText().toString());
                activity.animateCounter(activity.scanProgressCounter, scanParameter, GuardMainActivity.scanTarget);

                break;
            case 4:
                activity.backgroundLayout.getBackground();
                break;
        }
    }
}

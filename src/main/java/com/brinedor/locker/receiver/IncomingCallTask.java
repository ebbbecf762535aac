/*
 * Runnable that PhoneStateReceiver posts with a short delay when a call rings; running it passes
 * the stored context and caller number back to the receiver's dismissLockForCall.
 */
package com.brinedor.locker.receiver;

import android.content.Context;

class IncomingCallTask
        implements Runnable {
    private final Context context;
    private final String number;
    final PhoneStateReceiver owner;

    IncomingCallTask(PhoneStateReceiver owner, Context context, String number) {
        this.owner = owner;
        this.context = context;
        this.number = number;
    }

    public void run() {
        owner.dismissLockForCall(context, number);
    }
}

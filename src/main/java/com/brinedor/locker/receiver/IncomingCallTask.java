package com.brinedor.locker.receiver;

import android.content.Context;

class IncomingCallTask
        implements Runnable {
    private final Context context;
    private final String number;
    final PhoneStateReceiver owner;

    IncomingCallTask(PhoneStateReceiver phonestatereceiver, Context context1, String s) {
        owner = phonestatereceiver;
        context = context1;
        number = s;
    }

    public void run() {
        owner.dismissLockForCall(context, number);
    }
}

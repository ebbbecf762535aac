package com.brinedor.locker.Utils;

import android.app.PendingIntent;

public class PendingIntentUtils {

    /**
     * False when there is no intent or it was cancelled.
     */
    public static boolean send(PendingIntent intent) {
        if (intent == null) {
            return false;
        }
        try {
            // The target app may have cancelled it since it was handed over. send then throws
            // CanceledException.
            intent.send();
            return true;
        } catch (PendingIntent.CanceledException e) {
            return false;
        }
    }
}

package com.brinedor.locker.obrora;

import com.brinedor.privacyguard.PrivacyguardApplication;

/**
 * A compose session lasts while any of its screens (the photo pickers) is started. When the last
 * one stops the session ends, so the next session takes a fresh location fix.
 */
public class ObroRaSession {

    private static int startedScreens = 0;

    public static synchronized void onActivityStart() {
        startedScreens++;
    }

    public static synchronized void onActivityStop() {
        // The guard keeps an extra stop from taking the count below zero.
        if (startedScreens > 0) {
            startedScreens--;
        }
        // The flag is cleared only when no screen is started. An unbalanced stop can clear it
        // early.
        if (startedScreens == 0) {
            PrivacyguardApplication.sessionFlag = false;
        }
    }
}

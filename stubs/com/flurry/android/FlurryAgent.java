package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry Analytics SDK (com.flurry.android.FlurryAgent, old pre-6 API), with the
 * members the app calls only. Nothing is sent anywhere: sessions and events go to the log.
 */
public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.v(TAG, "session start");
    }

    public static void onEndSession(Context context) {
        Log.v(TAG, "session end");
    }

    public static void logEvent(String eventId) {
        Log.v(TAG, eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.v(TAG, eventId + " " + parameters);
    }
}

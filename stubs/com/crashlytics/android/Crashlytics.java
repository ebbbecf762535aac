package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics crash-reporting kit (Fabric 2.x API), with the members the app
 * calls only. Nothing is sent anywhere: logged exceptions go to the log.
 */
public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logged exception", throwable);
    }
}

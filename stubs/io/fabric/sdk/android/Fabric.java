package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric SDK entry point (io.fabric.sdk.android.Fabric), with the member the app
 * calls only: there is no crash-report service to start, so it starts nothing.
 */
public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}

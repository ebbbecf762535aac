package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's kit base class (io.fabric.sdk.android.Kit): what Fabric.with accepts.
 */
public abstract class Kit {
}

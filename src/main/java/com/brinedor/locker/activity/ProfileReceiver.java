/*
 * Broadcast receiver tied to the profile fragment that only logs the action of each intent it
 * receives; the fragment reference is not used.
 */
package com.brinedor.locker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ProfileReceiver extends BroadcastReceiver {
    final ProfileFragment fragment;

    ProfileReceiver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("ProfileFragment", "ProfileFragment BroadcastReceiver onReceive flag:" + intent.getAction());
    }
}

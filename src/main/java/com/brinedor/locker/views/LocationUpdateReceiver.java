/*
 * Broadcast receiver for a location view: on the location update action it loads the cached
 * location and shows it.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.locker.location.LocationInfo;
import com.brinedor.locker.location.LocationManager;

class LocationUpdateReceiver extends BroadcastReceiver {
    final TLocationView locationView;

    LocationUpdateReceiver(TLocationView view) {
        locationView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        if (s.equals("LOCATION_DID_UPDATE_LOCATION_NOTIFICATION")) {
            // The location is read from the cache rather than from the intent, so a null cache
            // leaves the view as it was.
            LocationInfo locationInfo = LocationManager.loadCachedLocation();
            if (locationInfo != null) {
                locationView.showLocation(locationInfo);
            }
        }
    }
}

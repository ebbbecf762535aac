/*
 * Receives location updates for AlbumsComposeActivity and stops after the first callback. A
 * non-null fix is copied into the application's shared client and sets the session flag, which
 * stops later onStart calls from requesting location again. The listener then unregisters itself
 * through the activity's static location manager, whether or not a fix came.
 */
package com.brinedor.locker.obrora.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import com.brinedor.privacyguard.PrivacyguardApplication;

class ComposeLocationListener implements LocationListener {
    ComposeLocationListener(AlbumsComposeActivity albumscomposeactivity) {
        this.activity = albumscomposeactivity;
    }

    @Override
    public void onLocationChanged(Location loc) {
        Log.v(activity.logTag, activity.logTag + " : " + "onLocationChanged");

        if (loc != null) {

            PrivacyguardApplication.obroRaClient.setLatitude(loc.getLatitude());
            PrivacyguardApplication.obroRaClient.setLongitude(loc.getLongitude());
            PrivacyguardApplication.sessionFlag = true;
        }
        
        // Removes this listener from every provider it is registered on, so one callback ends both
        // the GPS and the network requests.
        AlbumsComposeActivity.locationManager.removeUpdates(activity.locationListener);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.v("ObroRaApplication","ObroRaApplication"+" : "+"onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.v("ObroRaApplication","ObroRaApplication"+" : "+"onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    final AlbumsComposeActivity activity;
}

package com.brinedor.locker.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * Follows the phone's position while the lock screen shows. Each fix is turned into a place
 * (country, province, city, district, address), cached under LOCATION_CACHE_KEY, and announced
 * with the broadcast that the location and weather views listen for.
 */
public class LocationUpdateService extends Service implements LocationListener {

    public static final String ACTION_LOCATION_UPDATED = "LOCATION_DID_UPDATE_LOCATION_NOTIFICATION";
    /** Minimum time between two fixes, in milliseconds; the cached place lasts as long. */
    private static final long UPDATE_INTERVAL = 30 * 60 * 1000L;

    private LocationManager locationManager;

    /**
     * Start failures are only logged; callers never see them.
     */
    public static void start(Context context) {
        try {
            context.startService(new Intent(context, LocationUpdateService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks for a fresh fix now, starting the service if it is not running. */
    public static void updateLocation(Context context) {
        start(context);
    }

    public static void stopLocationUpdate(Context context) {
        try {
            context.stopService(new Intent(context, LocationUpdateService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every start call, so the manager is fetched once.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            // Only enabled providers are used. The passive provider is skipped because it only
            // relays fixes that others request.
            for (String provider : locationManager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                // The last known fix is published at once so views get a place without waiting; it
                // may be old.
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
                // Calling again with the same listener replaces the earlier request for that
                // provider. A distance of 0 means only time throttles updates.
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0, this);
            }
        } catch (SecurityException e) {
            // Without permission nothing is registered; the service stays running but idle.
            Log.v("LocationUpdateService", "LocationUpdateService no location permission");
        }
        // Not recreated after being killed until start is called again.
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(final Location location) {
        // The geocoder may go to the network, so the place is looked up off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                savePlace(LocationUpdateService.this, location);
            }
        }).start();
    }

    /**
     * Caches the place of the given position and announces it.
     */
    static void savePlace(Context context, Location location) {
        try {
            JSONObject place = new JSONObject();
            place.put("latitude", location.getLatitude());
            place.put("longitude", location.getLongitude());
            // Without a geocoder only the coordinates are cached. A geocoder IOException skips the
            // whole save and the broadcast.
            if (Geocoder.isPresent()) {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    place.put("country", address.getCountryName());
                    place.put("province", address.getAdminArea());
                    place.put("city", address.getLocality());
                    place.put("district", address.getSubLocality());
                    place.put("address", address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
                }
            }
            CacheManager cache = CacheManager.getInstance(context);
            // A new place drops the weather cached for the old one, so the next read fetches it.
            JSONObject old = cache.get(PrefKeys.LOCATION_CACHE_KEY);
            // Exact double comparison, so any move drops the weather. A cached place without
            // coordinates gives NaN, which never compares equal.
            if (old == null || old.optDouble("latitude") != location.getLatitude()
                    || old.optDouble("longitude") != location.getLongitude()) {
                cache.remove(PrefKeys.CURRENT_WEATHER);
                cache.remove(PrefKeys.HOURLY_WEATHER);
                cache.remove(PrefKeys.DAILY_WEATHER);
            }
            cache.remove(PrefKeys.LOCATION_CACHE_KEY);
            // Lifetime in seconds: 1,800,000 ms / 1000 = 1800.
            cache.put(PrefKeys.LOCATION_CACHE_KEY, place, (int) (UPDATE_INTERVAL / 1000));
            context.sendBroadcast(new Intent(ACTION_LOCATION_UPDATED));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            try {
                // Removes this listener from every provider it was registered with.
                locationManager.removeUpdates(this);
            } catch (SecurityException e) {
                // nothing was requested
            }
        }
    }
}

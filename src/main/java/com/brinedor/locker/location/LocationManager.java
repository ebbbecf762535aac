/*
 * Keeps one lazily created manager whose refresh registers a one-shot broadcast receiver and then
 * starts the location update service. When that service broadcasts its update action, the receiver
 * reads the location from the shared cache and passes it to the registered callback. The cache
 * read is static, so loadCachedLocation works without an instance. The receiver is registered
 * before the service starts, so a broadcast sent right away is still caught.
 */
package com.brinedor.locker.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.service.LocationUpdateService;
import com.brinedor.privacyguard.PrivacyguardApplication;

import org.json.JSONObject;

/**
 * Holds a cached location and a refresh interval. refresh() asks the location service for a fix
 * and hands the cached result to the callback once the service announces it.
 */
public class LocationManager {
    private static CacheManager cache = CacheManager.getInstance(PrivacyguardApplication.getAppContext());
    private static LocationManager instance = null;

    public LocationInfo lastLocation;

    private int refreshInterval;

    private LocationCallback callback;

    private Context context;

    public LocationManager(Context context) {
        this.context = context;
        // Interval in milliseconds: 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes.
        // Nothing in this class reads it.
        this.refreshInterval = 30 * 60 * 1000;
    }

    /**
     * The instance is built once with the application context, so every later caller shares it
     * whatever screen it runs from.
     */
    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager(PrivacyguardApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Clears the instance and its last location. The next getInstance builds a fresh manager with
     * the default interval and no callback.
     */
    public static void release() {
        if (null != instance) {
            instance.lastLocation = null;
            instance = null;
        }
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns null when nothing is cached under the location key. Otherwise it returns the parsed
     * cached object.
     */
    public static LocationInfo loadCachedLocation() {
        LocationInfo lastLocation = null;

        JSONObject object = cache.getJson(PrefKeys.LOCATION_CACHE_KEY);
        if (object != null) {
            lastLocation = LocationInfo.fromJson(object);
        }

        return lastLocation;
    }

    public void refresh() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Unregistering first makes each receiver deliver at most once and leaves none
                // behind. Calling refresh twice before the broadcast registers two receivers, and
                // each fires the callback.
                c.unregisterReceiver(this);
                LocationInfo info = loadCachedLocation();
                // The callback is read at delivery time, so one set after refresh still gets the
                // result. An empty cache delivers nothing.
                if (callback != null && info != null) {
                    callback.onLocationUpdated(info);
                }
            }
        }, new IntentFilter(LocationUpdateService.ACTION_LOCATION_UPDATED));
        LocationUpdateService.updateLocation(context);
    }

    public interface LocationCallback {
        void onLocationUpdated(LocationInfo info);
    }

}

package com.brinedor.locker.location;

import android.content.Context;

import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.privacyguard.PrivacyguardApplication;

import org.json.JSONObject;

/**
 * Holds a cached location and a refresh interval; the refresh and callback hooks carry no
 * behaviour here.
 */
public class LocationManager {
    private static CacheManager cache = CacheManager.getInstance(PrivacyguardApplication.getAppContext());
    private static LocationManager instance = null;

    public LocationInfo lastLocation;

    private int refreshInterval;

    private LocationCallback callback;

    public LocationManager(Context context) {
        // Refresh interval in milliseconds: 30 * 60 * 1000 = 1,800,000, i.e. thirty minutes.
        this.refreshInterval = 30 * 60 * 1000;
    }

    public static LocationManager getInstance() {
        // Double-checked lazy creation; the outer check skips locking once the instance exists.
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
     * After release the next getInstance call builds a fresh manager with no last location.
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
     * Reads straight from the shared cache and returns null when nothing is stored under the
     * location key.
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
    }

    public interface LocationCallback {
    }

}

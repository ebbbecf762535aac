package com.brinedor.locker.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.brinedor.locker.location.LocationManager;
import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.service.LocationUpdateService;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {

    /**
     * The location and weather managers are process-wide: they keep the cache folder of the first
     * test in this JVM that used them (since removed). A new process makes them with its own.
     */
    public static void useThisTestsCache(Context context) throws Exception {
        // The field names must match exactly, or getDeclaredField throws NoSuchFieldException. The
        // static cache is pointed at this test's CacheManager, and WeatherManager's static
        // instance is cleared so that no instance tied to an earlier cache is reused.
        Field cache = LocationManager.class.getDeclaredField("cache");
        cache.setAccessible(true);
        cache.set(null, CacheManager.getInstance(context));
        Field instance = WeatherManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void withoutAPlaceTheWeatherIsFetchedOnceTheLocationServiceFindsOne() throws Exception {
        StandInServer.start(); // the weather host resolves here through stubs/server/hosts
        Context context = RuntimeEnvironment.getApplication();
        useThisTestsCache(context);
        CacheManager cache = CacheManager.getInstance(context);
        new WeatherManager(context).refreshWeather();
        // With no cached place, refreshWeather fetches nothing.
        assertNull(cache.get(PrefKeys.CURRENT_WEATHER));

        // what LocationUpdateService does with a fix
        cache.put(PrefKeys.LOCATION_CACHE_KEY, new JSONObject("{\"latitude\":-33.92,\"longitude\":18.42}"), 3600);
        // No further refreshWeather call is made, so the fetch must follow from this broadcast
        // alone.
        context.sendBroadcast(new Intent(LocationUpdateService.ACTION_LOCATION_UPDATED));
        // Up to 100 rounds of 100 ms, about 10 s.
        for (int i = 0; i < 100 && cache.get(PrefKeys.CURRENT_WEATHER) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotNull(cache.get(PrefKeys.CURRENT_WEATHER));
    }

    @Test
    public void afterAMoveFarAwayTheNextReadFetchesTheNewPlacesWeather() throws Exception {
        StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        useThisTestsCache(context);
        CacheManager cache = CacheManager.getInstance(context);
        LocationUpdateService service = Robolectric.buildService(LocationUpdateService.class).create().get();
        WeatherManager weather = new WeatherManager(context);

        // The second fix lies 93.25 degrees of latitude from the first (59.33 - -33.92). The
        // weather must follow it and not stay cached for the first place.
        assertEquals(-33.92, weatherAfterAFixAt(service, weather, cache, -33.92, 18.42), 0.001);
        assertEquals(59.33, weatherAfterAFixAt(service, weather, cache, 59.33, 18.07), 0.001);
    }

    /** Latitude of the current weather read once the location service has a fix at lat, lon. */
    private static double weatherAfterAFixAt(LocationUpdateService service, WeatherManager weather,
            CacheManager cache, double lat, double lon) throws Exception {
        Location fix = new Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        service.onLocationChanged(fix);
        // Waits up to 5 s (100 x 50 ms) for the service to cache this latitude. The exact double
        // comparison holds because the same value is stored and read back.
        for (int i = 0; i < 100 && (cache.get(PrefKeys.LOCATION_CACHE_KEY) == null
                || cache.get(PrefKeys.LOCATION_CACHE_KEY).getDouble("latitude") != lat); i++) {
            Thread.sleep(50);
        }
        weather.refreshWeather();
        // Waits until coord.lat equals the fix, so a cached entry for the previous place does not
        // end the wait.
        for (int i = 0; i < 100 && (cache.get(PrefKeys.CURRENT_WEATHER) == null
                || cache.get(PrefKeys.CURRENT_WEATHER).getJSONObject("coord").getDouble("lat") != lat); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return cache.get(PrefKeys.CURRENT_WEATHER).getJSONObject("coord").getDouble("lat");
    }
}

package com.brinedor.locker.weather;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.service.LocationUpdateService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherManagerTest {

    @Test
    public void withoutAPlaceTheWeatherIsFetchedOnceTheLocationServiceFindsOne() throws Exception {
        StandInServer.start(); // the weather host resolves here through stubs/server/hosts
        Context context = RuntimeEnvironment.getApplication();
        CacheManager cache = CacheManager.getInstance(context);
        new WeatherManager(context).refreshWeather();
        assertNull(cache.get(PrefKeys.CURRENT_WEATHER));

        // what LocationUpdateService does with a fix
        cache.put(PrefKeys.LOCATION_CACHE_KEY, new JSONObject("{\"latitude\":-33.92,\"longitude\":18.42}"), 3600);
        context.sendBroadcast(new Intent(LocationUpdateService.ACTION_LOCATION_UPDATED));
        for (int i = 0; i < 100 && cache.get(PrefKeys.CURRENT_WEATHER) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotNull(cache.get(PrefKeys.CURRENT_WEATHER));
    }
}

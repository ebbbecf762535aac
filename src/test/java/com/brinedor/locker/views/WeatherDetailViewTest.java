package com.brinedor.locker.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinedor.locker.prefs.CacheManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.weather.WeatherManager;
import com.brinedor.locker.weather.WeatherManagerTest;
import com.mobilesafe8.xiaoyaorou.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailViewTest {

    @Test
    public void weatherFetchedForTheCachedPlaceIsShownOnTheWeatherPage() throws Exception {
        StandInServer.start(); // the weather host resolves here through stubs/server/hosts
        Context context = RuntimeEnvironment.getApplication();
        WeatherManagerTest.useThisTestsCache(context);
        CacheManager cache = CacheManager.getInstance(context);
        // A cached place lets refreshWeather fetch without waiting for a location fix.
        cache.put(PrefKeys.LOCATION_CACHE_KEY, new JSONObject("{\"latitude\":48.85,\"longitude\":2.35}"), 3600);
        // With TEMP_UNIT 1 the view is expected to show °C, as the assertions below check.
        PrefsHelper.putInt(PrefKeys.TEMP_UNIT, 1);
        WeatherDetailView view = new WeatherDetailView(context);
        FrameLayout pager = new FrameLayout(context);
        Robolectric.setupActivity(Activity.class).setContentView(pager);
        pager.addView(view);
        pager.removeView(view); // the lock screen's pager drops the weather page and adds it back
        pager.addView(view);

        WeatherManager.getInstance().refreshWeather();
        // Polls up to 100 times at 100 ms, about 10 s, until both the current and daily entries
        // are cached. The extra idle afterwards runs anything posted after the last poll.
        for (int i = 0; i < 100 && (cache.get(PrefKeys.CURRENT_WEATHER) == null || cache.get(PrefKeys.DAILY_WEATHER) == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        double temp = cache.get(PrefKeys.CURRENT_WEATHER).getJSONObject("main").getDouble("temp");
        // Temperatures are shown cut to whole degrees. For example, 12.7 shows as "12°C", and a
        // min of 8.4 with a max of 15.9 shows as "8-15°C".
        assertEquals((int) temp + "\u00B0C", ((TextView) view.findViewById(R.id.temp)).getText().toString());
        JSONObject today = cache.get(PrefKeys.DAILY_WEATHER).getJSONArray("list").getJSONObject(0).getJSONObject("temp");
        assertEquals((int) today.getDouble("min") + "-" + (int) today.getDouble("max") + "\u00B0C",
                ((TextView) view.findViewById(R.id.temp_max_min)).getText().toString());
    }
}

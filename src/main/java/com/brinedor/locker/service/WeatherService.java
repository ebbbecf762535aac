/*
 * IntentService that refreshes the weather on its worker thread. startWeatherUpdate sends an
 * intent with ACTION_UPDATE_WEATHER, and onHandleIntent calls WeatherManager.refreshWeather only
 * for that action. Failures to start or stop are caught and printed rather than thrown to the
 * caller.
 */
package com.brinedor.locker.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.weather.WeatherManager;
import android.util.Log;

public class WeatherService extends IntentService {


    public WeatherService() {
        // IntentService uses this name for its worker thread.
        super("WeatherService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public static void startWeatherUpdate(Context context) {
        try {
            Intent weatherIntent = new Intent(context, WeatherService.class);
            weatherIntent.setAction(PrefKeys.ACTION_UPDATE_WEATHER);
            context.startService(weatherIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void stopWeatherUpdate(Context context) {
        try {
            Intent weatherIntent = new Intent(context, WeatherService.class);
            context.stopService(weatherIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {


        Log.v("WeatherService", "WeatherService  intent:");

        if (intent != null) {
            // Intents with any other action are ignored, so only the update action refreshes the
            // weather.
            if (intent.getAction().equals(PrefKeys.ACTION_UPDATE_WEATHER)) {

                WeatherManager.getInstance().refreshWeather();

            }
        }
    }

}

/*
 * Receives the weather success broadcast for one weather item and binds the manager's current
 * condition when it is not null.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.weather.WeatherData;

class WeatherItemReceiver extends BroadcastReceiver {
    final WeatherItemView itemView;

    WeatherItemReceiver(WeatherItemView view) {
        itemView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(PrefKeys.ACTION_WEATHER_SUCCESS)) {
            // The condition is read from the item's own WeatherManager; the intent carries no data
            // here.
            WeatherData weatherData = itemView.weatherManager.getCurrentCondition();
            if (weatherData != null) {
                itemView.bindWeather(weatherData);
            }
        }
    }
}

/*
 * Receives weather broadcasts for the detail view and, by action, loads the current condition, the
 * hourly forecast or the daily forecast from the view's WeatherManager and hands it to the
 * matching display method.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.weather.WeatherData;

import java.util.List;

class WeatherDetailReceiver extends BroadcastReceiver {
    final WeatherDetailView weatherView;

    WeatherDetailReceiver(WeatherDetailView view) {
        weatherView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        try {
            if (s.equals(PrefKeys.ACTION_WEATHER_SUCCESS)) {
                Log.v("WeatherDetailView", "WeatherDetailView::   NOTICE_WEATHER_REQUEST_SUCEESS");
                // Data is read from the manager rather than the intent, so the broadcast only
                // signals that fresh data is ready.
                WeatherData weatherData = weatherView.weatherManager.getCurrentCondition();
                weatherView.showWeather(weatherData);
            } else if (s.equals(PrefKeys.ACTION_FORECAST_SUCCESS)) {
                Log.v("WeatherDetailView", "WeatherDetailView::   NOTICE_FORECAST_WEATHER_REQUEST_SUCEESS");
                List<WeatherData> dataList = weatherView.weatherManager.getHourlyForecast();
                weatherView.loadHourWeather(dataList);
            } else if (s.equals(PrefKeys.ACTION_MORE_FORECAST_SUCCESS)) {
                Log.v("WeatherDetailView", "WeatherDetailView::   NOTICE_MORE_FORECAST_WEATHER_REQUEST_SUCEESS");
                List<WeatherData> dataList = weatherView.weatherManager.getDailyForecast();
                weatherView.loadWeekWeather(dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

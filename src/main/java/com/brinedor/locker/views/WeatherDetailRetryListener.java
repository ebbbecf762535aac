/*
 * Click handler that forwards a click to the weather detail view's cancelListener.onCancel when
 * one is set.
 */
package com.brinedor.locker.views;

import android.view.View;

class WeatherDetailRetryListener implements View.OnClickListener {
    final WeatherDetailView weatherView;

    WeatherDetailRetryListener(WeatherDetailView view) {
        weatherView = view;
    }

    @Override
    public void onClick(View v) {
        if (weatherView.cancelListener != null) {
            weatherView.cancelListener.onCancel();
        }
    }
}

package com.brinedor.locker.activity;

import com.brinedor.locker.views.WeatherTemperatureDialog;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Receives the unit chosen in WeatherTemperatureDialog, writes the matching localized label into
 * SetUpActivity's weatherUnitText and dismisses the dialog. Only the label changes here; no
 * preference is written.
 */
class WeatherUnitDialogCallback implements WeatherTemperatureDialog.TemperatureListener {
    final WeatherUnitClickListener outer;
    /**
     * The dialog to close after either choice.
     */
    private final WeatherTemperatureDialog leg;

    WeatherUnitDialogCallback(WeatherUnitClickListener weatherUnitClickListener, WeatherTemperatureDialog weatherTemperatureDialog) {
        this.outer = weatherUnitClickListener;
        this.leg = weatherTemperatureDialog;
    }

    @Override
    public void onFahrenheitSelected() {
        outer.activity.weatherUnitText.setText(outer.activity.getResources().getString(R.string.fahrenheit));
        this.leg.dismiss();
    }

    @Override
    public void onCelsiusSelected() {
        outer.activity.weatherUnitText.setText(outer.activity.getResources().getString(R.string.celsius));
        this.leg.dismiss();
    }
}

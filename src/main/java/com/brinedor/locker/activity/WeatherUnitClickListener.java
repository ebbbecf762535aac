package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.views.WeatherTemperatureDialog;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Opens a WeatherTemperatureDialog styled with WeatherDialog. It wires in a
 * WeatherUnitDialogCallback that holds this listener and the dialog, so a choice can update
 * SetUpActivity and close the dialog.
 */
class WeatherUnitClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    WeatherUnitClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        WeatherTemperatureDialog weatherTemperatureDialog = new WeatherTemperatureDialog(activity, R.style.WeatherDialog);
        // The listener is set before show(), so a choice can never arrive without it.
        weatherTemperatureDialog.setTemperatureListener(new WeatherUnitDialogCallback(this, weatherTemperatureDialog));
        weatherTemperatureDialog.show();
    }
}

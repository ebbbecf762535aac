/*
 * Confirm handler that writes Fahrenheit (value 2) as the temperature unit preference, updates the
 * dialog's images and calls onFahrenheitSelected on the dialog's listener when one is set.
 */
package com.brinedor.locker.views;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class FahrenheitConfirmListener implements View.OnClickListener {
    final WeatherTemperatureDialog dialog;

    FahrenheitConfirmListener(WeatherTemperatureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PrefsHelper.putInt(PrefKeys.TEMP_UNIT, 2);
        this.dialog.updateImages();
        if (this.dialog.listener != null) {
            this.dialog.listener.onFahrenheitSelected();
        }
    }
}

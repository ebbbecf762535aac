/*
 * Stores Fahrenheit as the temperature unit preference, then refreshes the dialog's images and
 * tells the dialog's listener, if set, that Fahrenheit was chosen.
 */
package com.brinedor.locker.views;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class FahrenheitClickListener implements View.OnClickListener {
    final WeatherTemperatureDialog dialog;

    FahrenheitClickListener(WeatherTemperatureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Value 2 is the unit WeatherItemView renders as °F.
        PrefsHelper.putInt(PrefKeys.TEMP_UNIT, 2);
        this.dialog.updateImages();
        if (this.dialog.listener != null) {
            this.dialog.listener.onFahrenheitSelected();
        }
    }
}

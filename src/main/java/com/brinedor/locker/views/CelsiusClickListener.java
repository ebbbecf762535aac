/*
 * Stores Celsius as the temperature unit preference, then refreshes the dialog's images and tells
 * the dialog's listener, if one is set, that Celsius was chosen.
 */
package com.brinedor.locker.views;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class CelsiusClickListener implements View.OnClickListener {
    final WeatherTemperatureDialog dialog;

    CelsiusClickListener(WeatherTemperatureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Value 1 is the unit that WeatherItemView renders as °C; 2 is Fahrenheit and 0 picks the
        // unit from the locale.
        PrefsHelper.putInt(PrefKeys.TEMP_UNIT, 1);
        this.dialog.updateImages();
        if (this.dialog.listener != null) {
            this.dialog.listener.onCelsiusSelected();
        }
    }
}

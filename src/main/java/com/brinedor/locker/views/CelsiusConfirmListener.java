/*
 * Confirm handler that writes Celsius (value 1) as the temperature unit preference, then updates
 * the dialog's images and calls onCelsiusSelected on the dialog's listener when one is set.
 */
package com.brinedor.locker.views;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class CelsiusConfirmListener implements View.OnClickListener {
    final WeatherTemperatureDialog dialog;

    CelsiusConfirmListener(WeatherTemperatureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PrefsHelper.putInt(PrefKeys.TEMP_UNIT, 1);
        this.dialog.updateImages();
        if (this.dialog.listener != null) {
            this.dialog.listener.onCelsiusSelected();
        }
    }
}

/*
 * Persists the locker switch state and starts or stops LockerService to match it.
 */
package com.brinedor.locker.activity;

import android.widget.CompoundButton;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerService;

class ToggleLockerListener implements CompoundButton.OnCheckedChangeListener {
    ToggleLockerListener(MagThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Stored first, so the preference is updated before the service is started or stopped.
        PrefsHelper.putBoolean(PrefKeys.LOCKER_ENABLED, isChecked);
        if (isChecked) {
            // Stopping before starting restarts the service even if it is already running; the
            // switch layout is then hidden.
            LockerService.stopLockerService(fragment.context);
            LockerService.startLockerService(fragment.context);
            fragment.updateLayoutVisible(fragment.switchLayout, false);
        } else {
            LockerService.stopLockerService(fragment.context);
        }
    }

    final MagThemeFramgent fragment;
}

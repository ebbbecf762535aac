/*
 * Row click for the wallpaper option: inverts WALLPAPER_SWITCH (default false), stores it, then
 * sets wallpaperSwitch to match. Example: a stored false becomes true, and the switch shows
 * checked.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class ToggleOptionClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    ToggleOptionClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = PrefsHelper.getBoolean(PrefKeys.WALLPAPER_SWITCH, false);
        PrefsHelper.putBoolean(PrefKeys.WALLPAPER_SWITCH, !enabled);
        activity.wallpaperSwitch.setCheckedState(!enabled);
    }
}

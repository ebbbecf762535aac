package com.brinedor.applock.views;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system settings so the user can get online, and hides the fragment's network notice.
 */
class NumThemeSettingsClickListener implements View.OnClickListener {
    final AppLockNumBtnThemeFramgent fragment;

    NumThemeSettingsClickListener(AppLockNumBtnThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        this.fragment.startActivity(intent);
        // The notice is hidden at once, whether or not the user actually gets online in settings.
        this.fragment.setNetworkLayoutVisible(this.fragment.networkLayout, false);
    }
}

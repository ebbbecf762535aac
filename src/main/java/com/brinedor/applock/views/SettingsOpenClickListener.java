/*
 * Opens the system Settings screen from the pattern theme fragment, then hides the fragment's
 * network layout so it is gone when the user returns.
 */
package com.brinedor.applock.views;

import android.content.Intent;
import android.view.View;

class SettingsOpenClickListener implements View.OnClickListener {
    final AppLockPatternThemeFramgent fragment;

    SettingsOpenClickListener(AppLockPatternThemeFramgent fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        this.fragment.startActivity(intent);
        this.fragment.setNetworkLayoutVisible(this.fragment.networkLayout, false);
    }
}

/*
 * Back button handler for ThemesActivity; the click goes through onBackPressed, just like the
 * system back key.
 */
package com.brinedor.locker.activity;

import android.view.View;

class ThemesBackClickListener implements View.OnClickListener {
    final ThemesActivity activity;

    ThemesBackClickListener(ThemesActivity themesActivity) {
        this.activity = themesActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Click handler that sends a tap on the details screen's back control to
 * ThemeDetailsActivity.onBackPressed, so it gets the same exit animation.
 */
package com.brinedor.locker.theme;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ThemeDetailsActivity activity;

    BackClickListener(ThemeDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

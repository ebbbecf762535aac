/*
 * Click handler that starts ThemesActivity using the application context, then finishes
 * NotificationGuidActivity so the guide screen leaves the back stack.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.view.View;

class OpenThemesClickListener implements View.OnClickListener {
    OpenThemesClickListener(NotificationGuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), ThemesActivity.class));
        activity.finish();
    }

    final NotificationGuidActivity activity;
}

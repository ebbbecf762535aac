/*
 * Click handler that, like the close handler, calls hideSelectedLayout on the activity and ignores
 * taps while hasChanges marks an animation in progress.
 */
package com.brinedor.locker.activity;

import android.view.View;

class SelectAppOpenClickListener implements View.OnClickListener {
    final SelectAppForNotAcceleratedActivity activity;

    SelectAppOpenClickListener(SelectAppForNotAcceleratedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.hasChanges) {
            return;
        }
        activity.hideSelectedLayout();
    }
}

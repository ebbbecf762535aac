/*
 * Click handler that hides the selected-apps layout, but ignores the tap while hasChanges marks a
 * running animation.
 */
package com.brinedor.locker.activity;

import android.view.View;

class SelectAppCloseClickListener implements View.OnClickListener {
    final SelectAppForNotAcceleratedActivity activity;

    SelectAppCloseClickListener(SelectAppForNotAcceleratedActivity activity) {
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

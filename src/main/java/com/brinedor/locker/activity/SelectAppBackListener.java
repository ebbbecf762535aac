/*
 * Click handler for the back control on the select-app screen, delegating to onBackPressed so the
 * activity's own back handling applies.
 */
package com.brinedor.locker.activity;

import android.view.View;

class SelectAppBackListener implements View.OnClickListener {
    final SelectAppForNotAcceleratedActivity activity;

    SelectAppBackListener(SelectAppForNotAcceleratedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

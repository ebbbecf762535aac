/*
 * Makes the harassment settings back button act like the system back key by delegating to the
 * activity's onBackPressed.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.view.View;

class HarassmentBackClickListener implements View.OnClickListener{
    final HarassmentSettingActivity activity;

    HarassmentBackClickListener(HarassmentSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}

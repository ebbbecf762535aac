/*
 * Flips the harassment service switch and starts or stops the intent's service to match.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.content.Intent;
import android.view.View;

class HarassmentSwitchClickListener implements View.OnClickListener{
    final HarassmentSettingActivity activity;
    private final Intent intent;

    HarassmentSwitchClickListener(HarassmentSettingActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void onClick(View v) {
        // The switch is toggled before its status is read, so the new state decides the action: on
        // starts the service and off stops it.
        activity.serviceSwitch.toggle();
        if(activity.serviceSwitch.getSwitchStatus()){
            activity.startService(intent);
        }else{
            activity.stopService(intent);
        }
    }
}

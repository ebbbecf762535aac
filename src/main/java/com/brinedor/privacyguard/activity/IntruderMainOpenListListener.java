/*
 * Opens the full intruder list screen from the main screen's button, with a centre scale-in
 * animation for the new screen while the current one holds in place.
 */
package com.brinedor.privacyguard.activity;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class IntruderMainOpenListListener implements View.OnClickListener {

    final IntruderMainActivity activity;

    IntruderMainOpenListListener(IntruderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, IntruderListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}

/*
 * Builds the feedback page address from a fixed endpoint, the activity's query string and the
 * device UUID. It then opens FeedBackActivity with that address and a scale-in animation.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.view.View;

import com.brinedor.locker.Utils.DeviceUuidFactory;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.UUID;

class FeedbackClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    FeedbackClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        UUID deviceUuid = new DeviceUuidFactory(activity).getDeviceUuid();
        // If there is no UUID, the click is ignored.
        if (deviceUuid != null) {
            // Removing the dashes leaves 32 hex characters for the fotouuid parameter.
            String uuid = deviceUuid.toString().replace("-", "");
            Intent intent = new Intent(activity, FeedBackActivity.class);
            intent.putExtra("webUriString", String.format("%s?%s&fotouuid=%s", new Object[]{"http://api.locker.example/home/FeedMsg/", activity.buildFeedbackQuery(), uuid}));
            activity.startActivity(intent);
            // This is called right after startActivity so the transition applies to this launch.
            activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
        }
    }
}

package com.brinedor.locker.activity;

import android.os.Bundle;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * Tip telling the user to allow notification access for the locker; a tap closes it.
 */
public class NotificationAccessTipActivity extends FullscreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_access_tip);
        // The whole tip is the tap target.
        findViewById(R.id.notification_tip_layout).setOnClickListener(new DismissClickListener(this));
    }
}

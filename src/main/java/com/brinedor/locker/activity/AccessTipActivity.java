package com.brinedor.locker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * Tip shown over a system settings page, telling the user which switch to turn on there. The
 * extra "operationType" names the setting: openWindowAccess, bootStartAccess,
 * developerOptionsAccess, closeSysLockAccess, notificationAccess or openUsageAccess.
 */
public class AccessTipActivity extends FullscreenActivity {

    public static void launch(Context context, String operationType) {
        Intent intent = new Intent(context, AccessTipActivity.class);
        intent.putExtra("operationType", operationType);
        // NEW_TASK is added only when started from a non-activity context such as a service, where
        // startActivity needs it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_tip);

        String operationType = getIntent().getStringExtra("operationType");
        TextView tipText = (TextView) findViewById(R.id.access_tip_text);
        tipText.setText(getTip(operationType));

        // Each tap area gets its own listener. The card's listener finishes this screen.
        findViewById(R.id.access_tip_root).setOnClickListener(new AccessTipDismissListener(this));
        findViewById(R.id.access_tip_card).setOnClickListener(new AccessTipCardClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new AccessTipBackListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new AccessTipCloseListener(this));
        findViewById(R.id.btn_ok).setOnClickListener(new AccessTipFinishListener(this));
    }

    /**
     * A missing (null) or unknown operationType shows the general tip. equals is called on the
     * constants, so null is fine.
     */
    private int getTip(String operationType) {
        if ("openWindowAccess".equals(operationType)) {
            return R.string.access_tip_open_window;
        } else if ("bootStartAccess".equals(operationType)) {
            return R.string.access_tip_boot_start;
        } else if ("developerOptionsAccess".equals(operationType)) {
            return R.string.access_tip_developer_options;
        } else if ("closeSysLockAccess".equals(operationType)) {
            return R.string.access_tip_close_sys_lock;
        } else if ("notificationAccess".equals(operationType)) {
            return R.string.access_tip_notification;
        } else if ("openUsageAccess".equals(operationType)) {
            return R.string.access_tip_usage;
        }
        return R.string.access_tip_default;
    }
}

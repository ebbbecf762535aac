/*
 * Runs the break-in alert row of the guard scan. A worker thread reads whether the alert
 * preference is on, and IntruderUiUpdater shows the result. A click on the action button opens the
 * intruder screen. The shared static bonusPoints holds the award, out of 10.
 */
package com.brinedor.privacyguard.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.brinedor.privacyguard.activity.IntruderMainActivity;
import com.mobilesafe8.xiaoyaorou.R;

public class IntruderScanItem extends BaseScanItem implements View.OnClickListener {

    Handler handler;
    boolean scanning;
    private Thread scanThread;
    long scanStartTime;
    static int bonusPoints=0;

    public IntruderScanItem(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void showScanningState() {
        // Set during the base constructor. The worker thread posts its result only while this is
        // still true, and stopScan clears it.
        scanning = true;
        actionButton.setOnClickListener(this);
        progressBar.setVisibility(View.VISIBLE);
        actionButton.setClickable(false);
        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setBackgroundResource(R.drawable.btn_gray);
        resultIconView.setVisibility(View.INVISIBLE);
        iconView.setImageResource(R.drawable.break_in_alert);
        contentView.setVisibility(View.GONE);
        titleView.setText(R.string.break_in_alert);
        actionButton.setText(R.string.harms_open);
    }

    @Override
    public void startScan() {
        scanThread = new Thread(new IntruderScanRunnable(this));
        scanThread.start();
    }

    @Override
    public void onClick(View v) {
        // Marks the scan paused before leaving, then credits the points not yet awarded: 10 when
        // the alert was off and bonusPoints is 0.
        GuardMainActivity.scanPaused = true;
        ((GuardMainActivity) context).addToCounter(10 - bonusPoints);
        Intent intent = new Intent(context, IntruderMainActivity.class);
        ((GuardMainActivity) context).startActivityForResult(intent, 12);
        ((Activity) context).overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    @Override
    public void stopScan() {
        scanning = false;
    }
}

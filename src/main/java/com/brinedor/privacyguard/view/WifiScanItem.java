package com.brinedor.privacyguard.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.brinedor.privacyguard.activity.WifiScanActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.wifi.WifiUtils;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Row that checks the connected Wi-Fi: an open network or a changed gateway (WIFI_UNDER_ATTACK)
 * counts as unsafe, and the Wi-Fi check screen is offered.
 */
public class WifiScanItem extends BaseScanItem implements View.OnClickListener {

    Handler handler;
    boolean scanning;
    long scanStartTime;
    /**
     * Static, so all WifiScanItems share it. It is reset to 0 when a scan starts and set to 15 on
     * a safe result.
     */
    static int bonusPoints = 0;

    public WifiScanItem(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void showScanningState() {
        // The listener is set here, but the button stays hidden and unclickable until showResult
        // finds the Wi-Fi unsafe.
        scanning = true;
        actionButton.setOnClickListener(this);
        progressBar.setVisibility(View.VISIBLE);
        actionButton.setClickable(false);
        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setBackgroundResource(R.drawable.btn_gray);
        resultIconView.setVisibility(View.INVISIBLE);
        iconView.setImageResource(R.drawable.wifi_security);
        contentView.setVisibility(View.GONE);
        titleView.setText(R.string.wifi_scanning);
        actionButton.setText(R.string.scan_check);
    }

    // True when the connected Wi-Fi is open or its gateway has changed
    final boolean isWifiUnsafe() {
        // A gateway change recorded in WIFI_UNDER_ATTACK counts as unsafe without looking at the
        // current network.
        if (PrefsHelper.getBoolean(PrefKeys.WIFI_UNDER_ATTACK, false)) {
            return true;
        }
        // Otherwise the network is unsafe only if it is connected and its configuration has
        // security type 0; not connected means safe.
        try {
            return WifiUtils.isWifiConnected()
                    && WifiUtils.getSecurityType(WifiUtils.getCurrentConfiguration()) == 0;
        } catch (Exception e) {
            // No Wi-Fi information (no configuration for the network): nothing to judge.
            return false;
        }
    }

    @Override
    public void startScan() {
        scanning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                bonusPoints = 0;
                // currentThreadTimeMillis is this thread's CPU time, not wall time, so the wait
                // below measures the thread's own work.
                scanStartTime = SystemClock.currentThreadTimeMillis();
                final boolean unsafe = isWifiUnsafe();
                long time = SystemClock.currentThreadTimeMillis();
                // After a stopScan the result is dropped: no row update and no step count follows.
                if (scanning) {
                    // The result shows no sooner than 1500 ms after the check began; for example,
                    // a 300 ms check waits 1200 ms more. With guardEnabled set, or a check over
                    // 1500 ms, it shows at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showResult(unsafe);
                        }
                    }, (time - scanStartTime > 1500 || GuardMainActivity.guardEnabled) ? 0 : 1500 - time + scanStartTime);
                }
            }
        }).start();
    }

    final void showResult(boolean unsafe) {
        progressBar.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(unsafe ? View.VISIBLE : View.INVISIBLE);
        actionButton.setClickable(unsafe);
        resultIconView.setVisibility(unsafe ? View.INVISIBLE : View.VISIBLE);
        titleView.setText(unsafe ? R.string.wifi_scan_result : R.string.wifi_security);
        // 15 on a safe result, otherwise 0; the same amount goes to the scan target.
        bonusPoints = unsafe ? 0 : 15;
        ((GuardMainActivity) context).addScanTarget(bonusPoints);
        // Each row's result counts one step. The fifth step, while guardEnabled is set, starts the
        // counters once and clears the flag.
        GuardMainActivity.scanStep++;
        ((GuardMainActivity) context).updateScanStatus();
        if (GuardMainActivity.guardEnabled && GuardMainActivity.scanStep == 5) {
            ((GuardMainActivity) context).startCounters();
            GuardMainActivity.guardEnabled = false;
        }
    }

    @Override
    public void onClick(View v) {
        ((GuardMainActivity) context).addToCounter(15 - bonusPoints);
        Intent intent = new Intent(context, WifiScanActivity.class);
        ((GuardMainActivity) context).startActivityForResult(intent, 13);
        ((GuardMainActivity) context).overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    @Override
    public void stopScan() {
        // Only flags the worker; a check already running finishes, but its result is not posted.
        scanning = false;
    }
}

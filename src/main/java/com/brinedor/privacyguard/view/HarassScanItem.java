/*
 * Runs the harassment-interception row of the guard scan. A worker thread checks whether blocked
 * numbers exist while the intercept service is not running, and HarassUiUpdater shows the result
 * on the handler's thread. A click on the action button opens the interception settings. The
 * shared static bonusPoints holds the award, out of 5.
 */
package com.brinedor.privacyguard.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.brinedor.privacyguard.activity.blacknumber.HarassmentSettingActivity;
import com.brinedor.privacyguard.blacknumber.BlackNumberDao;
import com.brinedor.privacyguard.blacknumber.ServiceUtil;
import com.mobilesafe8.xiaoyaorou.R;

public class HarassScanItem extends BaseScanItem implements View.OnClickListener {

    Handler handler;
    private Thread scanThread;
    long scanStartTime;
    boolean scanning;
    /**
     * Set only after the base constructor returns, so showScanningState cannot use it.
     */
    Context context3;
    static int bonusPoints=0;
    BlackNumberDao blackNumberDao;

    public HarassScanItem(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        context3 = context;
        // The DAO exists only once the constructor has finished, so startScan must not run before
        // that.
        blackNumberDao=new BlackNumberDao(context3);
    }

    @Override
    public void showScanningState() {
        scanning = true;
        actionButton.setOnClickListener(this);
        dividerView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.harass_inter);
        actionButton.setClickable(false);
        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setBackgroundResource(R.drawable.btn_gray);
        resultIconView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.GONE);
        titleView.setText(R.string.harass_inter);
        actionButton.setText(R.string.harms_open);
    }

    @Override
    public void startScan() {
        scanThread = new Thread(new HarassScanRunnable(this));
        scanThread.start();
    }

    // True when black numbers exist but the call intercept service is not running
    final boolean hasUnblockedInterceptor() {
        // Loads every stored black number just to test for at least one. An empty list makes the
        // result false without checking the service.
        return (blackNumberDao.getAllBlackNumbers().size()>0)&&(!ServiceUtil.isServiceRunning(context3,
                "com.brinedor.privacyguard.blacknumber.CallInterceptService"));
    }

    private void openHarassSettings() {
        GuardMainActivity.scanFinished=true;
        ((GuardMainActivity) context).addToCounter(5 - bonusPoints);
        Intent intent = new Intent(context, HarassmentSettingActivity.class);
        ((GuardMainActivity) context).startActivityForResult(intent, 14);
        ((Activity) context).overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    @Override
    public void onClick(View v) {
        openHarassSettings();
    }

    @Override
    public void stopScan() {
        scanning = false;
    }
}

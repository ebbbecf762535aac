/*
 * Shows the app-lock row of the guard scan. The row first takes its scanning look, then a worker
 * thread loads the installed apps and filters out the new ones. AppLockUiUpdater then shows the
 * result on the handler's thread. The shared static bonusPoints holds what the scan awarded. A
 * click on the action button credits the rest of the 20 points and opens the lock screen for the
 * new apps.
 */
package com.brinedor.privacyguard.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.brinedor.applock.activity.DefaultToSelectActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.brinedor.privacyguard.activity.NewAppsLockActivity;
import com.brinedor.privacyguard.model.SoftInfo;
import com.brinedor.privacyguard.utils.ApkListUtils;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class AppLockScanItem extends BaseScanItem implements View.OnClickListener {

    /**
     * Set to true during the base constructor and read by the worker thread. The field has no
     * initializer, so that value survives the subclass's own field setup.
     */
    boolean scanning;
    private Thread scanThread;
    List<SoftInfo> installedApps;

    ArrayList<SoftInfo> lockedApps;
    Handler handler;
    long scanStartTime;
    static int bonusPoints=0;

    public AppLockScanItem(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void showScanningState() {
        scanning = true;
        progressBar.setVisibility(View.VISIBLE);
        actionButton.setClickable(false);
        // Registering the listener marks the button clickable again, so it ends up clickable while
        // it stays hidden until the updater shows it.
        actionButton.setOnClickListener(this);
        actionButton.setVisibility(View.INVISIBLE);
        actionButton.setBackgroundResource(R.drawable.btn_gray);
        resultIconView.setVisibility(View.INVISIBLE);
        iconView.setImageResource(R.drawable.app_manager);
        contentView.setVisibility(View.GONE);
        titleView.setText(R.string.app_scanning);
        actionButton.setText(R.string.app_lock_now);
    }

    @Override
    public void startScan() {
        // Resets the award before each scan, so a click made before the result arrives credits the
        // full 20.
        bonusPoints=0;
        scanThread = new Thread(new AppLockScanRunnable(this));
        scanThread.start();
    }


    @Override
    public void onClick(View v) {
        ((GuardMainActivity) context).addToCounter(20 - bonusPoints);
        Intent intent;
        if (PrefsHelper.getBoolean(PrefKeys.APPS_LOCK_CONFIGURED, false)) {
            intent = new Intent(context, NewAppsLockActivity.class);
        } else {
            intent = new Intent(context, DefaultToSelectActivity.class);
        }
        intent.putExtra(PrefKeys.EXTRA_SCANNED_APPS, lockedApps);
        ((GuardMainActivity) context).startActivityForResult(intent, 10);
        ((GuardMainActivity) context).overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
        try{
            ApkListUtils.writeInstallRecords(installedApps);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopScan() {
        scanning = false;
    }

}

/*
 * Long-running service that owns the lock view. onCreate publishes the static instance, builds a
 * LockViewManager and a TLockManager around it, and registers a LockerReceiver for screen events.
 * onStartCommand shows the lock when the intent carries extra_show_lock and no lock is showing
 * yet. Static helpers let receivers query and remove the view through instance. onDestroy clears
 * everything, then restarts the service unless stopLockerService has set stopRequested.
 */
package com.brinedor.locker.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.locker.receiver.LockerReceiver;
import com.brinedor.locker.theme.views.LockViewManager;
import com.brinedor.locker.theme.views.TLockManager;
import com.brinedor.privacyguard.PrivacyguardApplication;

import io.fabric.sdk.android.Fabric;

public class LockerService extends Service {
    public static LockerService instance;
    public WindowManager windowManager;
    TelephonyManager telephonyManager;
    public TLockManager lockViewController = null;
    private LockViewManager lockView = null;
    BroadcastReceiver screenReceiver = null;
    /**
     * Volatile because the static start and stop helpers write it and onDestroy reads it.
     */
    private static volatile boolean stopRequested = false;

    public LockerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void registerScreenReceiver() {
        // The null check means the calls from both onCreate and onStartCommand register only one
        // receiver.
        if (screenReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // Screen on and off broadcasts reach only receivers registered at runtime, so this
            // registration is what delivers them to LockerReceiver.
            screenReceiver = new LockerReceiver();
            registerReceiver(screenReceiver, filter);
        }
    }

    public static void startLockerService(Context context) {
        // Cleared before starting, so a later onDestroy will restart the service again.
        stopRequested = false;
        Intent service = new Intent(context, LockerService.class);
        context.startService(service);

    }

    public static void stopLockerService(Context context) {
        Intent service = new Intent(context, LockerService.class);
        // Set before stopService, so the onDestroy it triggers sees the request and does not
        // restart.
        stopRequested = true;
        context.stopService(service);
    }

    public static void refreshLockView() {
        if (instance != null) {
            // Removes the view only when one is showing. Before onCreate or after onDestroy,
            // instance is null and the call does nothing.
            if (instance.lockView != null && instance.lockView.isLockShowing()) {
                View lockview = instance.lockView.getLockView();
                if (lockview != null) {
                    instance.lockView.removeLockView(lockview, 0);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
        Log.v("LockerService", "LockerService onCreate");
        instance = this;
        lockView = new LockViewManager(this);
        lockViewController = new TLockManager(getApplicationContext(), lockView);
        registerScreenReceiver();
        try {
            Fabric.with(this, new Crashlytics());
        } catch (Exception e) {
        }
        FlurryAgent.logEvent("startSystemLockerService_系统锁锁屏服务启动");


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both system managers are fetched again on every start command.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        Log.v("LockerService", "LockerService onStartCommand");
        registerScreenReceiver();
        if (intent != null) {
            if (intent.getBooleanExtra("extra_show_lock", false)) {
                Log.v("LockerService", "LockerService onStartCommand extra_show_lock true");
                // Skipping when a lock is already showing keeps a second screen-off or boot intent
                // from adding another lock.
                if (!lockView.isLockShowing()) {
                    Log.v("LockerService", "LockerService showLockView");
                    lockViewController.show();
                }
            }
        }
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    public static boolean isLockShowing() {
        if (instance != null && instance.lockView != null)
            return instance.lockView.isAttached();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // screenReceiver is non-null here because onCreate always registers it.
        unregisterReceiver(screenReceiver);
        instance = null;
        windowManager = null;
        lockViewController = null;
        lockView = null;
        FlurryAgent.logEvent("destorySystemLockerService_系统锁锁屏服务结束");
        FlurryAgent.onEndSession(getApplicationContext());

        PrivacyguardApplication.destroyImageLoader();

        // start again so the lock screen keeps running, unless a stop was requested
        if (!stopRequested) {
            startLockerService(this);
        }

    }
}

/*
 * Service that keeps one RouteCheckTask reference and runs a check while Wi-Fi is connected.
 * onCreate registers a connectivity receiver and records the gateway address. A start command or a
 * Wi-Fi connect event launches a task when none is running, and losing Wi-Fi cancels it. On each
 * connect the receiver clears the alert flag and refreshes the gateway. It then schedules
 * RouteAddressUpdater to seed the static baseline that the task compares against. onDestroy
 * cancels the task, clears the baseline and unregisters the receiver.
 */
package com.brinedor.privacyguard.wifi;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

public class WifiProtectService extends Service {
    private ConnectivityReceiver connectivityReceiver;
    private AsyncTask routeCheckTask = null;
    private Handler handler = new Handler();
    String gatewayAddress;
    /**
     * Static baseline gateway MAC, written by RouteCheckTask and RouteAddressUpdater; null means
     * it has not been learned yet.
     */
    static String routeMacAddress = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, intentFilter);

        // Read once here; the receiver refreshes it on each Wi-Fi connect, and the check task
        // reads it on every poll.
        gatewayAddress = WifiUtils.getGatewayAddress();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (WifiUtils.isWifiConnected()) {

            // Only one check task is kept; a new one starts when none exists or the previous one
            // is no longer running or was cancelled.
            if (routeCheckTask == null) {
                startRouteCheck();
            } else if (routeCheckTask.getStatus() != AsyncTask.Status.RUNNING || routeCheckTask.isCancelled()) {
                startRouteCheck();
            }
        }

        return super.onStartCommand(intent, flags, startId);

    }

    public void startRouteCheck() {

        // The old task is cancelled before the field is replaced, so the service only holds the
        // newest task.
        if (routeCheckTask != null) {
            routeCheckTask.cancel(true);
        }

        Log.w("MyFotoLog", "putAsyncTask()");
        routeCheckTask = new RouteCheckTask(this);
        routeCheckTask.execute();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (routeCheckTask != null) {
            routeCheckTask.cancel(true);
        }

        if (routeMacAddress != null) {
            routeMacAddress = null;
        }
        // This undoes the registration made in onCreate, which would otherwise leave the receiver
        // registered after the service is gone.
        unregisterReceiver(connectivityReceiver);

    }

    class ConnectivityReceiver extends BroadcastReceiver {

        /**
         * Private, so only the enclosing service creates it; getService lets RouteAddressUpdater
         * reach the service's gateway address.
         */
        private ConnectivityReceiver() {
        }

        WifiProtectService getService() {
            return WifiProtectService.this;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {

                if (WifiUtils.isWifiConnected()) {
                    PrefsHelper.setBoolean(WifiProtectService.this, PrefKeys.WIFI_UNDER_ATTACK, false);
                    gatewayAddress = WifiUtils.getGatewayAddress();
                    // Seeds the baseline 100 ms later on the handler's thread, using the gateway
                    // address refreshed just above.
                    handler.postDelayed(new RouteAddressUpdater(this), 100);

                    if (routeCheckTask == null) {
                        startRouteCheck();
                    } else if (routeCheckTask.getStatus() != AsyncTask.Status.RUNNING || routeCheckTask.isCancelled()) {
                        startRouteCheck();
                    }


                } else if (routeCheckTask != null) {

                    // Cancelling makes the task's onCancelled clear the baseline, so the next
                    // connect learns it afresh.
                    if (routeCheckTask != null && !routeCheckTask.isCancelled()) {
                        routeCheckTask.cancel(true);
                        Log.w("MyFotoLog", "mAsyncTask CANCEL");
                    }
                }
            }
        }
    }
}

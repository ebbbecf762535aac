/*
 * Background loop that polls the Wi-Fi gateway's MAC address in the ARP table and sets the
 * WIFI_UNDER_ATTACK preference when it changes. It shares the static baseline routeMacAddress with
 * the service and RouteAddressUpdater. It learns that baseline from the first usable lookup and
 * clears it when the task finishes or is cancelled, so the next task learns it again.
 */
package com.brinedor.privacyguard.wifi;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

class RouteCheckTask extends AsyncTask {
    final WifiProtectService service;

    RouteCheckTask(WifiProtectService service) {
        this.service = service;
    }


    @Override
    protected Object doInBackground(Object[] objects) {
        // Polls every 3 seconds until Wi-Fi drops, a mismatch is found or the task is cancelled.
        while (WifiUtils.isWifiConnected()) {
            // SystemClock.sleep ignores interrupts, so cancel(true) is only noticed by the check
            // after the sleep ends, up to 3 seconds late.
            SystemClock.sleep(3000);
            if (isCancelled()) {
                break;
            }
            String routerMac = WifiUtils.lookupMacAddress(service.gatewayAddress);
            Log.w("MyFotoLog", "routeHandwareAddress:" + service.routeMacAddress);

            // A null or all-zero stored value counts as no baseline, so this lookup becomes the
            // baseline. For example, with a null baseline and a lookup of aa:bb:cc:dd:ee:ff, the
            // baseline becomes that value and this pass raises no alert.
            if (service.routeMacAddress == null || service.routeMacAddress.equals("00:00:00:00:00:00")) {
                service.routeMacAddress = routerMac;
            }

            // The alert needs both values known, a real baseline, and a difference. The flag stays
            // true until the next Wi-Fi connect event resets it to false.
            if (routerMac != null && service.routeMacAddress != null
                    && !service.routeMacAddress.equals("00:00:00:00:00:00")
                    && !TextUtils.equals(routerMac, service.routeMacAddress)) {
                publishProgress();
                Log.w("MyFotoLog", "受到攻击routeHandwareAddress:" + routerMac);
                PrefsHelper.setBoolean(service, PrefKeys.WIFI_UNDER_ATTACK, true);
                break;
            }
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Object objects) {
        super.onPostExecute(objects);
        // onPostExecute runs only after a normal exit and onCancelled only after cancellation, so
        // both reset the shared baseline.
        if (service.routeMacAddress != null) {
            service.routeMacAddress = null;
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (service.routeMacAddress != null) {
            service.routeMacAddress = null;
        }
    }
}

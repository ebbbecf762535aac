/*
 * Tests the Wi-Fi security scan screen and the Wi-Fi guard service. encryptionIcon fakes a
 * connection to "Cafe" through the shadows of the system services held by the context WifiUtils
 * keeps. It then saves a matching network config as open or WPA, runs the scan screen and reads
 * the icon resource of row 2. The second test gives the guard a gateway address, destroys it, and
 * checks that its route-check task still reaches FINISHED.
 */
package com.brinedor.privacyguard.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.adapter.WifiScanAdapter;
import com.brinedor.privacyguard.wifi.WifiProtectService;
import com.brinedor.privacyguard.wifi.WifiUtils;
import com.mobilesafe8.xiaoyaorou.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WifiScanActivityTest {

    /** Connects the phone to the Wi-Fi "Cafe" saved as open or WPA, runs the check and returns row 2's icon. */
    private int encryptionIcon(boolean wpa) {
        WifiUtils.isWifiConnected(); // loads WifiUtils, which keeps the context it first sees
        // The static context is read by reflection so the shadows below configure the same
        // managers that WifiUtils queries.
        Context context = ReflectionHelpers.getStaticField(WifiUtils.class, "appContext");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported as connected, with subtype 0 and available set to true.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Cafe");
        shadowOf(wm).setConnectionInfo(info);
        WifiConfiguration config = new WifiConfiguration();
        // The saved config's SSID carries quotes, while the connection info holds the bare name
        // "Cafe".
        config.SSID = "\"Cafe\"";
        // The key management bit is the only difference between the open and WPA runs.
        config.allowedKeyManagement.set(wpa ? WifiConfiguration.KeyMgmt.WPA_PSK : WifiConfiguration.KeyMgmt.NONE);
        wm.addNetwork(config);

        WifiScanActivity activity = Robolectric.buildActivity(WifiScanActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_scan_detail);
        // Up to 20 rounds of 500 ms gives the scan ten seconds of looper time. Each round draws
        // the list onto a 100×400 bitmap.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            list.draw(new Canvas(Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888))); // the host draws no frames; the rows' fly-in ends on draw
        }
        // The finished scan shows four rows, and the row at index 2 is the encryption check.
        assertEquals(4, list.getAdapter().getCount());
        WifiScanAdapter.WifiScanHolder row = (WifiScanAdapter.WifiScanHolder) list.getChildAt(2).getTag();
        assertEquals("Encryption", row.text.getText().toString());
        // The shadow reports the resource id that the row's completion icon was created from,
        // which the test compares with the expected drawables.
        return shadowOf(row.completeIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openNetworkFailsTheEncryptionCheckAndWpaPasses() {
        PrivacyguardApplication.lockEnabled = true;
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the ever-redrawing spinner lets time pass
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Both runs happen in one test: an open network gets scan_exception, and the same network
        // saved with WPA-PSK gets wifi_security.
        assertEquals(R.drawable.scan_exception, encryptionIcon(false));
        assertEquals(R.drawable.wifi_security, encryptionIcon(true));
    }

    @Test
    public void stoppedWifiGuardEndsItsRouteCheck() throws Exception {
        WifiUtils.isWifiConnected();
        Context context = ReflectionHelpers.getStaticField(WifiUtils.class, "appContext");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DhcpInfo dhcp = new DhcpInfo();
        // The int holds the address with its lowest byte first: C0, A8, 01, 01.
        dhcp.gateway = 0x0101A8C0; // 192.168.1.1
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        ServiceController<WifiProtectService> guard = Robolectric.buildService(WifiProtectService.class).create().startCommand(0, 1);
        // The task field is read right after the start command, before destroy can act on it.
        AsyncTask<?, ?, ?> check = ReflectionHelpers.getField(guard.get(), "routeCheckTask");
        guard.destroy(); // Wi-Fi stays on
        // The loop polls for up to 100 rounds of 100 ms, running main-thread work each time. An
        // AsyncTask reaches FINISHED whether it completes or is cancelled.
        for (int i = 0; i < 100 && check.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AsyncTask.Status.FINISHED, check.getStatus());
    }
}

package com.brinedor.privacyguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.activity.appuninstall.AppUninstallActivity;
import com.brinedor.privacyguard.activity.blacknumber.AddBlackNumberActivity;
import com.brinedor.privacyguard.activity.blacknumber.HarassmentInterceptActivity;
import com.brinedor.privacyguard.view.BaseScanItem;
import com.mobilesafe8.xiaoyaorou.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuardMainActivityTest {

    /** Clicks the view (on the screen, else on its latest dialog) and sets up the screen it starts. */
    private Activity open(Activity from, int id, Class<?> screen) {
        View view = from.findViewById(id);
        (view != null ? view : ShadowDialog.getLatestDialog().findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (screen == null) {
            return from;
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @Test
    public void eachTileOpensItsScreenAndItsInnerScreen() {
        PrivacyguardApplication.lockEnabled = true;
        int[] tiles = {R.id.hide_photo, R.id.break_in_alert, R.id.harass_inter, R.id.wifi_security,
                R.id.app_manager, R.id.iv_setting_main};
        Class<?>[] screens = {HidePictureActivity.class, IntruderMainActivity.class,
                HarassmentInterceptActivity.class, WifiScanActivity.class, AppUninstallActivity.class,
                SettingActivity.class};
        int[][] inner = {{R.id.bu_access_system_photo}, {R.id.btn_more},
                {R.id.tv_add_black_number, R.id.ll_add_black_number_byyourself}, {}, {}, {}};
        Class<?>[] innerScreens = {NewPhotoActivity.class, IntruderListActivity.class,
                AddBlackNumberActivity.class};
        GuardMainActivity guard = Robolectric.buildActivity(GuardMainActivity.class).setup().get();
        for (int i = 0; i < tiles.length; i++) {
            Activity screen = open(guard, tiles[i], screens[i]);
            for (int j = 0; j < inner[i].length; j++) {
                open(screen, inner[i][j], j == inner[i].length - 1 ? innerScreens[i] : null);
            }
        }
    }

    @Test
    public void scanRunsEveryRowAndEndsOnTheScore() throws Exception {
        PrivacyguardApplication.lockEnabled = true;
        GuardMainActivity guard = Robolectric.buildActivity(GuardMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        guard.findViewById(R.id.btn_main_optimize).performClick();
        for (int i = 0; i < 100 && !GuardMainActivity.scanFinished; i++) {
            Thread.sleep(20); // the rows scan on their own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(GuardMainActivity.scanFinished);
        assertEquals(5, GuardMainActivity.scanStep);
        assertEquals(guard.getString(R.string.scan_phone_status_finish), guard.scanStatusText.getText().toString());
        assertEquals(String.valueOf(GuardMainActivity.scanTarget), guard.scanProgressCounter.getText().toString());
        for (BaseScanItem row : guard.scanItems) {
            assertEquals(View.VISIBLE, row.rootView.getVisibility());
            assertEquals(View.INVISIBLE, row.progressBar.getVisibility());
        }
    }
}

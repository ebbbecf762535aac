package com.brinedor.privacyguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.brinedor.applock.AppLockService;
import com.brinedor.applock.views.AppLockView;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.activity.appuninstall.AppUninstallActivity;
import com.brinedor.privacyguard.activity.blacknumber.AddBlackNumberActivity;
import com.brinedor.privacyguard.activity.blacknumber.HarassmentInterceptActivity;
import com.brinedor.privacyguard.view.BaseScanItem;
import com.mobilesafe8.xiaoyaorou.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class GuardMainActivityTest {

    @Before
    public void freshProcess() {
        GuardMainActivity.scanFinished = false; // static: an earlier test's scan would end the wait at once
    }

    /** Clicks the view (on the screen, else on its latest dialog) and sets up the screen it starts. */
    private Activity open(Activity from, int id, Class<?> screen) {
        View view = from.findViewById(id);
        (view != null ? view : ShadowDialog.getLatestDialog().findViewById(id)).performClick();
        // Idling runs the click's posted work before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A null screen means this click starts nothing to follow, such as one that opens a
        // dialog. The same activity is returned for the next click.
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
        // inner[i] lists the clicks made on screen i, in order. Only the last one must start
        // innerScreens[i], so innerScreens needs an entry only where inner[i] is not empty.
        int[][] inner = {{R.id.bu_access_system_photo}, {R.id.btn_more},
                {R.id.tv_add_black_number, R.id.ll_add_black_number_byyourself}, {}, {}, {}};
        Class<?>[] innerScreens = {NewPhotoActivity.class, IntruderListActivity.class,
                AddBlackNumberActivity.class};
        GuardMainActivity guard = Robolectric.buildActivity(GuardMainActivity.class).setup().get();
        for (int i = 0; i < tiles.length; i++) {
            // Every tile is opened from the same dashboard instance, one after another.
            Activity screen = open(guard, tiles[i], screens[i]);
            for (int j = 0; j < inner[i].length; j++) {
                open(screen, inner[i][j], j == inner[i].length - 1 ? innerScreens[i] : null);
            }
        }
    }

    /** The dashboard after a tap on its scan button, once every row has scanned. */
    private static GuardMainActivity scannedDashboard() throws Exception {
        GuardMainActivity guard = Robolectric.buildActivity(GuardMainActivity.class).setup().get();
        // 100 ms of looper time lets the dashboard's startup work run before the scan button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        guard.findViewById(R.id.btn_main_optimize).performClick();
        // Each round gives the row threads 20 ms of real time and the looper 500 ms. At most that
        // is about 2 s real and 50 s of looper time.
        for (int i = 0; i < 100 && !GuardMainActivity.scanFinished; i++) {
            Thread.sleep(20); // the rows scan on their own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return guard;
    }

    @Test
    public void scanRunsEveryRowAndEndsOnTheScore() throws Exception {
        PrivacyguardApplication.lockEnabled = true;
        GuardMainActivity guard = scannedDashboard();
        // The wait loop does not fail on its own, so a scan that never finished is reported here.
        assertTrue(GuardMainActivity.scanFinished);
        assertEquals(5, GuardMainActivity.scanStep);
        assertEquals(guard.getString(R.string.scan_phone_status_finish), guard.scanStatusText.getText().toString());
        assertEquals(String.valueOf(GuardMainActivity.scanTarget), guard.scanProgressCounter.getText().toString());
        for (BaseScanItem row : guard.scanItems) {
            assertEquals(View.VISIBLE, row.rootView.getVisibility());
            assertEquals(View.INVISIBLE, row.progressBar.getVisibility());
        }
    }

    @Test
    public void newAppFromTheScanIsLockedAndCovered() throws Exception {
        PrivacyguardApplication.lockEnabled = true;
        // These prefs are set before the scan runs, so it sees app lock as configured.
        PrefsHelper.putBoolean(PrefKeys.APPS_LOCK_CONFIGURED, true);
        PrefsHelper.putInt(PrefKeys.THEME_TYPE, 0);
        PrefsHelper.putInt(PrefKeys.THEME_ID, 0);
        // An installed app that is not yet locked, so the scan's app lock row has a new app to
        // offer.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        chat.applicationInfo.sourceDir = "/data/app/com.example.chat/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);

        GuardMainActivity guard = scannedDashboard();
        guard.scanItems.get(0).actionButton.performClick(); // "Lock now" on the app lock row
        Intent next = shadowOf(guard).getNextStartedActivity();
        assertEquals(NewAppsLockActivity.class.getName(), next.getComponent().getClassName());
        NewAppsLockActivity newApps = Robolectric.buildActivity(NewAppsLockActivity.class, next).setup().get();
        ListView list = (ListView) newApps.findViewById(R.id.lv_new_apps);
        // Laid out by hand so that getChildAt(0) exists.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.rel_root).performClick(); // tick the new app
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920); // the rows are bound again
        newApps.findViewById(R.id.btn_new_apps_lock).performClick();
        // LOCKED_APPS keeps each package between ';' marks, so one app gives ";com.example.chat;".
        assertEquals(";com.example.chat;", PrefsHelper.getString(PrefKeys.LOCKED_APPS, ""));

        PrefsHelper.putBoolean(PrefKeys.APP_LOCK_ENABLED, true);
        // A MOVE_TO_FOREGROUND event 1 ms in the past makes the chat app the foreground app when
        // the service reads usage stats.
        shadowOf((UsageStatsManager) guard.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                        .setPackage("com.example.chat").setTimeStamp(System.currentTimeMillis() - 1)
                        .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // APP_LOCK_ENABLED and the usage event are both in place before the service starts.
        ServiceController<AppLockService> controller = Robolectric.buildService(AppLockService.class).create().startCommand(0, 1);
        Thread.sleep(500); // the service's timer ticks every 300 ms
        shadowOf(Looper.getMainLooper()).idle();
        AppLockService service = controller.get();
        int covers = 0;
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // Exactly one AppLockView must be attached. Within 500 ms the 300 ms timer may tick more
        // than once, so repeated ticks must not stack covers.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            covers += view instanceof AppLockView ? 1 : 0;
        }
        // Destroyed before the assertion, so the service's timer stops even when the count is
        // wrong.
        controller.destroy();
        assertEquals(1, covers);
    }
}

package com.brinedor.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.SpannedString;
import android.widget.ListView;

import com.brinedor.locker.notification.reminder.LauncherAppInfo;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Both tests set the static lockEnabled flag and install their own apps before opening the select
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultToSelectActivityTest {

    /**
     * Gives the package a fixed label and one MAIN/LAUNCHER activity named pkg + ".Main", so the
     * app is found by a query for launcher apps.
     */
    private static void install(String pkg, CharSequence label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /**
     * Tries up to 250 times, 20 ms apart (about 5 s), idling the main looper each time. On timeout
     * it returns quietly, and the assertions that follow fail instead.
     */
    private static void waitForList(ListView list) throws InterruptedException {
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void recommendedAppsPickedOnFirstRunAreLockedAndListed() throws Exception {
        PrivacyguardApplication.lockEnabled = true;
        install("com.android.mms", "Messages");
        install("com.tencent.mm", new SpannedString("WeChat")); // a styled label, as some apps have

        DefaultToSelectActivity select = Robolectric.buildActivity(DefaultToSelectActivity.class).setup().get();
        waitForList((ListView) select.findViewById(R.id.lv_select));
        select.findViewById(R.id.btn_down).performClick();

        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(AppLockedActivity.class.getName(), next.getComponent().getClassName());
        // Locked packages are kept as one string with ';' before and after each package name.
        assertEquals(";com.android.mms;com.tencent.mm;", PrefsHelper.getString(PrefKeys.LOCKED_APPS, ""));

        AppLockedActivity locked = Robolectric.buildActivity(AppLockedActivity.class, next).setup().get();
        ListView list = (ListView) locked.findViewById(R.id.lv_locked);
        waitForList(list);
        List<String> shownLocked = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Only LauncherAppInfo rows that are ticked count. Any other kind of row in the
            // adapter is skipped.
            if (row instanceof LauncherAppInfo && ((LauncherAppInfo) row).isSelected()) {
                shownLocked.add(((LauncherAppInfo) row).getPackageName());
            }
        }
        // Both recommended apps must come through, including the one with the styled label.
        assertEquals(2, shownLocked.size());
        assertTrue(shownLocked.containsAll(Arrays.asList("com.android.mms", "com.tencent.mm")));
    }

    @Test
    public void nothingTickedAsksForAnAppAndSavesNothing() throws Exception {
        PrivacyguardApplication.lockEnabled = true;
        install("com.example.notes", "Notes"); // not a recommended app, so it starts unticked

        DefaultToSelectActivity select = Robolectric.buildActivity(DefaultToSelectActivity.class).setup().get();
        waitForList((ListView) select.findViewById(R.id.lv_select));
        select.findViewById(R.id.btn_down).performClick();

        // With nothing ticked, the screen shows a toast, starts no screen and leaves LOCKED_APPS
        // at its empty default.
        assertEquals("Select at least one app to lock", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertEquals("", PrefsHelper.getString(PrefKeys.LOCKED_APPS, ""));
    }
}

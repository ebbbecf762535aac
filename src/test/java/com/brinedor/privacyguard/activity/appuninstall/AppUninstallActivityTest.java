package com.brinedor.privacyguard.activity.appuninstall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUninstallActivityTest {

    /**
     * Registers a package whose label is name and whose code size is codeSize; "Small" becomes
     * "com.example.small".
     */
    private static void install(Application app, String name, long codeSize) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + name.toLowerCase();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        PackageStats stats = new PackageStats(info.packageName);
        stats.codeSize = codeSize;
        shadowOf(app.getPackageManager()).addPackage(info, stats);
    }

    @Test
    public void installedAppsShowTheirSizesLargestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The smaller app is added first, so largest-first order has to come from the screen, not
        // from insertion order.
        install(app, "Small", 2000000L);
        install(app, "Large", 9000000L);

        AppUninstallActivity activity = Robolectric.buildActivity(AppUninstallActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_app_uninstall);
        // Up to 100 polls 50 ms apart, about 5 s, stopping once the adapter is set.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) { // the apps load on a thread of their own
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more drain for work posted along with the adapter.
        shadowOf(Looper.getMainLooper()).idle();

        // Rows come straight from the adapter, so the list does not need to be laid out.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Large", ((TextView) first.findViewById(R.id.tv_app_name)).getText().toString());
        // Expected sizes use the same formatter so that units and locale match.
        assertEquals(Formatter.formatFileSize(app, 9000000L), ((TextView) first.findViewById(R.id.tv_app_size)).getText().toString());
        assertEquals("Small", ((TextView) second.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(Formatter.formatFileSize(app, 2000000L), ((TextView) second.findViewById(R.id.tv_app_size)).getText().toString());
    }
}

package com.brinedor.locker.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApplyWallpaperTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void applyingAServedWallpaperMakesItTheLockScreenBackground() throws Exception {
        StandInServer.start();
        // The image loader is a process-wide singleton: an earlier test in this JVM set it up with
        // that test's (since removed) cache folder. A new process sets it up with its own.
        ImageLoader.getInstance().destroy();
        PrivacyguardApplication.initImageLoader(RuntimeEnvironment.getApplication());
        ThemeInfo preset = ThemeManager.getInstance().getPresetThemes().get(0);
        PrefsHelper.put(PrefKeys.CURRENT_THEME_ID, preset.themeId);
        PrefsHelper.put(PrefKeys.CURRENT_THEME_TYPE, preset.themeType);   // a theme is chosen, as the apply needs

        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.listview) != null
                && ((ListView) screen.findViewById(R.id.listview)).getAdapter() != null);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        row.getChildAt(0).performClick();

        Intent open = shadowOf(screen).getNextStartedActivity();
        assertNotNull(open);
        WallpaperImageShowActivity show = Robolectric.buildActivity(WallpaperImageShowActivity.class, open)
                .setup().get();
        String url = show.imageUrls.get(show.viewPager.getCurrentItem()).getUrl();
        show.findViewById(R.id.applcation_buttion).performClick();

        await(() -> ThemeManager.getInstance().getWallpaperPath().endsWith("/wallpaper.jpg"));
        File saved = new File(ThemeManager.getInstance().getWallpaperPath());
        assertEquals("wallpaper.jpg", saved.getName());
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }
}

package com.brinedor.locker.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinedor.locker.obrora.activity.AlbumsComposeActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.ThemeParser;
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
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApplyWallpaperTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 polls of 50 ms, about 30 s. It returns without failing, so the next assertion
        // reports a timeout.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void applyingAServedWallpaperMakesItTheLockScreenBackground() throws Exception {
        ThemeInfo preset = ThemeManager.getInstance().getPresetThemes().get(0);
        PrefsHelper.put(PrefKeys.CURRENT_THEME_ID, preset.themeId);
        PrefsHelper.put(PrefKeys.CURRENT_THEME_TYPE, preset.themeType);   // a theme is chosen, as the apply needs
        WallpaperImageShowActivity show = openAServedWallpaper();
        String url = show.imageUrls.get(show.viewPager.getCurrentItem()).getUrl();
        // the wallpaper is not on disk yet, as when the image loader is still busy with the pager's
        // own load: the apply downloads it and applies it from the loader's disk cache
        await(() -> ImageLoader.getInstance().getDiskCache().get(url) != null);
        // The entry is removed only after it appeared, so the pager's own load cannot write it
        // back after the removal.
        ImageLoader.getInstance().getDiskCache().remove(url);
        show.findViewById(R.id.applcation_buttion).performClick();
        // while it downloads, the progress tells so, not of a failure
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // This is checked right after the click, while the download is still running.
        assertFalse(shadowOf(progress).getMessage().toString().contains("failed"));

        // The file saved as wallpaper.jpg must hold exactly the bytes served at the same URL.
        await(() -> ThemeManager.getInstance().getWallpaperPath().endsWith("/wallpaper.jpg"));
        File saved = new File(ThemeManager.getInstance().getWallpaperPath());
        assertEquals("wallpaper.jpg", saved.getName());
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void makeComposesTheServedWallpaperWithTheCurrentTheme() throws Exception {
        // the current theme is a downloaded one that takes one photo
        File themeDir = new File(ThemeFiles.getThemeDir(), ThemeInfo.getFolderName(43));
        // conf.json makes theme 43 of type 0 with one photo slot, a 280x280 frame at (40,160).
        themeDir.mkdirs();
        File conf = new File(themeDir, "conf.json");
        Files.write(conf.toPath(), ("{\"themeId\":43,\"themeType\":0,\"composeInfo\":{\"imageCount\":1,\"photoMaskInfoArray\":"
                + "[{\"resType\":\"LOCAL\",\"backgroundFrame\":{\"x\":40,\"y\":160,\"w\":280,\"h\":280}}]}}").getBytes("UTF-8"));
        // The parsed theme is added to the user themes and made current with the same id and type,
        // so the make step finds it as the current theme.
        ThemeManager.getInstance().getUserThemes().add(ThemeParser.parseFromFile(conf.getPath()));
        PrefsHelper.put(PrefKeys.CURRENT_THEME_ID, 43);
        PrefsHelper.put(PrefKeys.CURRENT_THEME_TYPE, 0);
        WallpaperImageShowActivity show = openAServedWallpaper();
        String url = show.imageUrls.get(show.viewPager.getCurrentItem()).getUrl();
        // This waits until the wallpaper is in the disk cache, so the make button has an image to
        // compose.
        await(() -> ImageLoader.getInstance().getDiskCache().get(url) != null);
        show.findViewById(R.id.application_obrora_buttion).performClick();

        Intent compose = shadowOf(show).getNextStartedActivity();
        assertEquals(AlbumsComposeActivity.class.getName(), compose.getComponent().getClassName());
        // The default of 0 tells a missing extra apart from id 43.
        assertEquals(43, compose.getIntExtra("SelectedThemeInfoId", 0));
    }

    private static WallpaperImageShowActivity openAServedWallpaper() throws Exception {
        StandInServer.start();
        // The image loader is a process-wide singleton: an earlier test in this JVM set it up with
        // that test's (since removed) cache folder. A new process sets it up with its own.
        ImageLoader.getInstance().destroy();
        PrivacyguardApplication.initImageLoader(RuntimeEnvironment.getApplication());

        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.listview) != null
                && ((ListView) screen.findViewById(R.id.listview)).getAdapter() != null
                && ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount() > 0);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // The row is built straight from the adapter, so the list needs no layout.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        row.getChildAt(0).performClick();

        Intent open = shadowOf(screen).getNextStartedActivity();
        // A missing start fails here, not as a NullPointerException inside buildActivity.
        assertNotNull(open);
        return Robolectric.buildActivity(WallpaperImageShowActivity.class, open).setup().get();
    }
}

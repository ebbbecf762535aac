/*
 * Checks the app-lock themes from end to end under Robolectric. A number theme served over HTTP is
 * listed, downloaded and applied to a newly built AppLockView. A stored or requested theme id the
 * manager lacks falls back to the default pads, and every built-in theme's art loads. A custom
 * theme made from photos becomes the cover, which opens on its code. Some tests wait with await,
 * which sleeps and idles the main looper because the HTTP client answers on a real thread. Rows
 * are read from ListViews after rowOf lays them out at 1080×1920, and code entry and photo-key
 * making use LockerServiceTest helpers.
 */
package com.brinedor.applock.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.activity.AppLockPasswordDetailsActivity;
import com.brinedor.applock.activity.AppLockThemeDetailsActivity;
import com.brinedor.applock.activity.AppLockThemesActivity;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockNumberButtonInfo;
import com.brinedor.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerServiceTest;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppLockThemesTest {

    // android-async-http answers on a real thread and posts to the main looper
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, so it gives up after about 10 s without failing; the
        // caller's own assertion then reports the timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void servedNumberThemeIsListedDownloadedAndUsed() throws Exception {
        StandInServer.start();
        PrivacyguardApplication.lockEnabled = true;
        PrefsHelper.putInt(PrefKeys.THEME_TYPE, 0); // the user locks with a number password
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppLockThemesActivity.class);
        open.putExtra("THEME_TYPE", 1);
        AppLockThemesActivity themes = Robolectric.buildActivity(AppLockThemesActivity.class, open).setup().get();
        ViewGroup numberPage = (ViewGroup) ((ViewGroup) themes.findViewById(R.id.pager)).getChildAt(1);
        ListView list = (ListView) numberPage.findViewById(R.id.theme_simple_list_view);
        // the served theme 20 goes in front of the three built-ins
        await(() -> ((AppLockThemeItemView) rowOf(list, 1).getChildAt(0)).getModel().themeId == 20);
        AppLockThemeItemView item = (AppLockThemeItemView) rowOf(list, 1).getChildAt(0);
        assertEquals(20, item.getModel().themeId);
        item.performClick();
        Intent details = shadowOf(themes).getNextStartedActivity();
        assertEquals(AppLockThemeDetailsActivity.class.getName(), details.getComponent().getClassName());

        AppLockThemeDetailsActivity screen = Robolectric.buildActivity(AppLockThemeDetailsActivity.class, details).setup().get();
        android.widget.Button button = (android.widget.Button) screen.findViewById(R.id.btn_down_or_use);
        button.performClick(); // download
        String useIt = screen.getString(R.string.use_it);
        // The download is done when the same button's label changes to use_it; a second click then
        // applies the theme.
        await(() -> useIt.equals(button.getText().toString()));
        assertEquals(useIt, button.getText().toString());
        button.performClick(); // use
        // Using a number theme stores its id in THEME_ID and keeps THEME_TYPE at 0, the number
        // password.
        assertEquals(20, PrefsHelper.getInt(PrefKeys.THEME_ID, -1));
        assertEquals(0, PrefsHelper.getInt(PrefKeys.THEME_TYPE, -1));
        AppLockView lock = new AppLockView(screen); // the lock over an app now wears theme 20
        assertEquals(20, lock.numTheme.themeId);
        assertEquals(10, lock.numTheme.numberInfo.numberInfos.size()); // the served keys 0-9
        // The number pad is the first child of the password container.
        assertEquals(lock.numberView, lock.passwordContainer.getChildAt(0));
        // Runs work the new view posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lockWhoseStoredThemeIsGoneShowsTheBuiltInKeypad() {
        PrivacyguardApplication.appContext = RuntimeEnvironment.getApplication();
        PrefsHelper.putInt(PrefKeys.THEME_TYPE, 0);
        PrefsHelper.putInt(PrefKeys.THEME_ID, 99); // a served theme the manager no longer holds
        AppLockView lock = new AppLockView(RuntimeEnvironment.getApplication());
        // The fallback still builds numberView and puts it first in passwordContainer.
        assertNotNull(lock.numberView);
        assertEquals(lock.numberView, lock.passwordContainer.getChildAt(0));
    }

    @Test
    public void passwordWhoseThemeIsGoneIsSetOnTheDefaultNumberAndCustomPads() {
        PrivacyguardApplication.lockEnabled = true;
        // Styles 0 and 2 are each given theme 99, and entering 1397 twice must still finish the
        // screen.
        for (int style : new int[] {0, 2}) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), AppLockPasswordDetailsActivity.class);
            open.putExtra("PASSWORD_STYLE_ID", style);
            open.putExtra("PASSWORD_SHOW_THEME_ID", 99); // a theme the manager does not hold
            AppLockPasswordDetailsActivity screen = Robolectric.buildActivity(AppLockPasswordDetailsActivity.class, open).setup().get();
            LockerServiceTest.enter(screen.getWindow().getDecorView(), "1397");
            LockerServiceTest.enter(screen.getWindow().getDecorView(), "1397");
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void everyBuiltInThemeHasItsTileKeysAndWallpaper() {
        PrivacyguardApplication.appContext = RuntimeEnvironment.getApplication();
        AppLockThemeManager manager = AppLockThemeManager.getInstance();
        List<String> art = new ArrayList<String>();
        for (AppLockNumThemeInfo theme : manager.getNumThemes()) {
            if (theme.fromType != 1) {
                continue; // served themes bring their own art
            }
            art.add(theme.iconUrl);
            art.add("assets://" + AppLockNumThemeInfo.getFolderName(theme.themeId) + "/wallpaper.jpg");
            for (AppLockNumberButtonInfo key : theme.numberInfo.numberInfos) {
                art.add(key.defaultbgfilePath);
                art.add(key.selectedbgfilePath);
            }
            for (AppLockNumberIndicatorInfo dot : theme.numberInfo.indicatorInfos) {
                art.add(dot.defaultbgfilePath);
                art.add(dot.selectedbgfilePath);
            }
            art.add(theme.numberInfo.cancelNormalfilePath);
            art.add(theme.numberInfo.cancelPressfilePath);
        }
        for (AppLockPatternThemeInfo theme : manager.getPatternThemes()) {
            if (theme.fromType != 1) {
                continue;
            }
            art.add(theme.iconUrl);
            art.add("assets://" + AppLockPatternThemeInfo.getFolderName(theme.themeId) + "/wallpaper.jpg");
            art.add(theme.numberInfo.defaultbgfilePath);
            art.add(theme.numberInfo.selectedbgfilePath);
        }
        for (AppLockCustomThemeInfo theme : manager.getCustomThemes()) {
            if (theme.fromType != 1) {
                continue;
            }
            art.add(theme.iconUrl);
        }
        // Pattern themes give 4 paths each and custom themes 1, so 2 pattern and 4 custom themes
        // account for 8 + 4; the remaining 96 are 32 for each of three number themes.
        assertEquals(3 * 32 + 2 * 4 + 4, art.size()); // number themes 0-2, pattern 3-4, custom 8-11
        for (String path : art) {
            // The path itself is the assertion message, so a failure names the image that did not
            // load.
            assertNotNull(path, ThemeFileUtils.loadThemeBitmap(RuntimeEnvironment.getApplication(), "", path));
        }
    }

    @Test
    public void customThemeMadeFromPhotosBecomesTheLockedAppsCover() throws Exception {
        PrivacyguardApplication.lockEnabled = true;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppLockThemesActivity.class);
        open.putExtra("THEME_TYPE", 2);
        AppLockThemesActivity themes = Robolectric.buildActivity(AppLockThemesActivity.class, open).setup().get();
        ViewGroup pager = (ViewGroup) themes.findViewById(R.id.pager);
        ListView list = null;
        // Picks the page whose list wraps an AppLockCustomThemeAdapter rather than relying on a
        // page index; if several matched, the last would win.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView page = (ListView) pager.getChildAt(i).findViewById(R.id.theme_simple_list_view);
            if (((HeaderViewListAdapter) page.getAdapter()).getWrappedAdapter() instanceof AppLockCustomThemeAdapter) {
                list = page;
            }
        }
        // The second item of row 1 is custom theme 9.
        AppLockCustomThemeItemView item = (AppLockCustomThemeItemView) rowOf(list, 1).getChildAt(1);
        assertEquals(9, item.getModel().themeId);
        item.performClick();
        Intent details = shadowOf(themes).getNextStartedActivity();
        AppLockThemeDetailsActivity screen = Robolectric.buildActivity(AppLockThemeDetailsActivity.class, details).setup().get();
        android.widget.Button button = (android.widget.Button) screen.findViewById(R.id.btn_down_or_use);
        // For theme 9 the button reads make, and clicking it starts the photo-key screen that
        // makePhotoKeys drives with code 1357.
        assertEquals(screen.getString(R.string.make), button.getText().toString());
        button.performClick();
        LockerServiceTest.makePhotoKeys(shadowOf(screen).getNextStartedActivity(), "1357");

        // the lock over an app now wears custom theme 9 with the photo keys, and opens on the code
        AppLockView lock = new AppLockView(screen);
        // Collects each isLock value passed to onLockStateChanged; a wrong code adds none and the
        // right one adds true.
        List<Boolean> unlocked = new ArrayList<Boolean>();
        lock.setAppLockerViewListener(new AppLockView.AppLockViewListener() {
            @Override public void onLockStateChanged(boolean isLock) { unlocked.add(isLock); }
            @Override public void onFinishRequested(boolean goHome) { }
        });
        assertEquals(9, lock.customTheme.themeId);
        assertEquals(lock.customView, lock.passwordContainer.getChildAt(0));
        // drawn must describe key 1's drawing as starting with Bitmap.
        assertTrue(LockerServiceTest.drawn(LockerServiceTest.key(lock, "1")).startsWith("Bitmap"));
        LockerServiceTest.enter(lock, "2468");
        assertTrue(unlocked.isEmpty());
        LockerServiceTest.enter(lock, "1357");
        assertEquals(true, unlocked.get(0));
    }

    /**
     * Lays the list out at 1080×1920 before each read because a ListView creates its row children
     * only in layout; the raw numbers act as MeasureSpecs with mode bits 0, UNSPECIFIED.
     */
    private static ViewGroup rowOf(ListView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return (ViewGroup) list.getChildAt(position);
    }
}

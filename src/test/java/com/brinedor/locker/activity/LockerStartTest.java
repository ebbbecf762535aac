package com.brinedor.locker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.brinedor.locker.service.LockerService;
import com.brinedor.locker.service.LockerServiceTest;
import com.brinedor.locker.theme.views.TLockerView;
import com.brinedor.locker.wallpaper.WallpaperActivity;
import com.mobilesafe8.xiaoyaorou.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric clears prefs between tests, so every test here starts as a first start.
 */
@RunWith(RobolectricTestRunner.class)
public class LockerStartTest {

    @Test
    public void splashLeadsToTheHubAfterItsWelcome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves main-looper time on 1.1 s, so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        shadowOf(splash).getNextStartedActivity(); // the notification guide, opened over the hub on the first start
        // Started activities are read in start order, so the hub comes after the guide.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The hub must also build from the intent the splash made.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void firstStartOpensTheNotificationGuideOnceAndItsButtonsWork() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(NotificationGuidActivity.class.getName(), guideIntent.getComponent().getClassName());
        // On a first start, the guide comes first and the hub second.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        NotificationGuidActivity guide = Robolectric.buildActivity(NotificationGuidActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.btn_open_notification).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        // Half a second after the settings screen opens, the guide starts the access tip with
        // operationType "notificationAccess".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent tip = shadowOf(guide).getNextStartedActivity();
        assertEquals(AccessTipActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals("notificationAccess", tip.getStringExtra("operationType"));
        guide.findViewById(R.id.btn_open_themes).performClick();
        assertEquals(ThemesActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Opening the themes screen also finishes the guide.
        assertTrue(guide.isFinishing());

        // the next start goes to the hub alone
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Within one test, what the first start stored still holds, so only the hub starts and
        // nothing follows it.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void eachHubButtonOpensItsScreen() {
        // The buttons and screens arrays pair up by index. Keep them the same length and in the
        // same order.
        int[] buttons = {R.id.main_themes, R.id.main_wallpaper, R.id.main_password,
                R.id.main_setup, R.id.main_help, R.id.main_notification};
        Class<?>[] screens = {ThemesActivity.class, WallpaperActivity.class, SetPasswordActivity.class,
                SetUpActivity.class, HelpActivity.class, NotificationSetActivity.class};
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            // The idle lets a click that posts its start deliver it before the check.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each opened screen must also build from its intent.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
    }

    @Test
    public void freshInstallHubStartsTheLockSoScreenOffShowsIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        shadowOf(splash).getNextStartedActivity(); // the notification guide over the hub
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();

        Application app = RuntimeEnvironment.getApplication();
        // Building the hub starts LockerService, and it is the first service started.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(LockerService.class.getName(), started.getComponent().getClassName());
        // Start flags and startId are both 0.
        Robolectric.buildService(LockerService.class, started).create().startCommand(0, 0);

        // With the service running, turning the screen off shows the TLockerView lock.
        assertTrue(LockerServiceTest.screenOff() instanceof TLockerView);
        assertTrue(LockerService.isLockShowing());
    }
}

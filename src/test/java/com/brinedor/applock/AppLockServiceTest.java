package com.brinedor.applock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brinedor.applock.views.AppLockNumberButton;
import com.brinedor.applock.views.AppLockView;
import com.brinedor.locker.Utils.CryptoUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.security.LockerKeyStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLockServiceTest {

    private static final String LOCKED = "com.example.bank";
    private static final String OTHER = "com.example.notes";

    private ServiceController<AppLockService> controller;
    private AppLockService service;

    @Before
    public void setUp() {
        PrivacyguardApplication.appContext = RuntimeEnvironment.getApplication();
        PrefsHelper.putString(PrefKeys.LOCKED_APPS, ";" + LOCKED + ";");
        PrefsHelper.putInt(PrefKeys.THEME_TYPE, 0);
        PrefsHelper.putInt(PrefKeys.THEME_ID, 0);
        String pin = CryptoUtils.encrypt(LockerKeyStore.getKey("PASSWORD_KEY"), "1234");
        PrefsHelper.putString(PrefKeys.PASSWORD, pin.replace(" ", "").replace("\n", ""));
        controller = Robolectric.buildService(AppLockService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void lockedForegroundAppIsCoveredUntilTheRightPinIsTyped() {
        moveToForeground(OTHER);
        tick();
        assertEquals(0, lockViews().size());

        moveToForeground(LOCKED);
        tick();
        assertEquals(1, lockViews().size());

        typePin("1234");
        assertEquals(0, lockViews().size());
        tick();
        assertEquals(0, lockViews().size());
    }

    @Test
    public void everyTimeModeLocksAgainOnceTheAppIsLeft() {
        PrefsHelper.putInt(PrefKeys.APP_LOCK_MODE, 0);
        unlock();
        moveToForeground(OTHER);
        tick();
        moveToForeground(LOCKED);
        tick();
        assertEquals(1, lockViews().size());
    }

    @Test
    public void screenOffModeKeepsTheAppOpenUntilTheScreenGoesOff() {
        PrefsHelper.putInt(PrefKeys.APP_LOCK_MODE, 1);
        unlock();
        moveToForeground(OTHER);
        tick();
        moveToForeground(LOCKED);
        tick();
        assertEquals(0, lockViews().size());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        tick();
        assertEquals(1, lockViews().size());
    }

    @Test
    public void intervalModeLocksAgainOnlyAfterTheInterval() {
        PrefsHelper.putInt(PrefKeys.APP_LOCK_MODE, 2);
        PrefsHelper.setLong(PrefKeys.APP_LOCK_INTERVAL, 60000L);
        unlock();
        tick();
        assertEquals(0, lockViews().size());

        service.timestamps.put(LOCKED, System.currentTimeMillis() - 61000L);
        tick();
        assertEquals(1, lockViews().size());
    }

    private void unlock() {
        moveToForeground(LOCKED);
        tick();
        typePin("1234");
        assertEquals(0, lockViews().size());
    }

    private void moveToForeground(String pkg) {
        ShadowUsageStatsManager usm = shadowOf((UsageStatsManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE));
        usm.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis() - 1)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND)
                .build());
    }

    private void tick() {
        service.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<AppLockView> lockViews() {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<AppLockView> views = new ArrayList<AppLockView>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof AppLockView) {
                views.add((AppLockView) view);
            }
        }
        return views;
    }

    private void typePin(String pin) {
        AppLockView view = lockViews().get(0);
        for (char digit : pin.toCharArray()) {
            findKey(view, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static AppLockNumberButton findKey(View view, String value) {
        if (view instanceof AppLockNumberButton && value.equals(((AppLockNumberButton) view).getValue())) {
            return (AppLockNumberButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AppLockNumberButton key = findKey(((ViewGroup) view).getChildAt(i), value);
                if (key != null) {
                    return key;
                }
            }
        }
        return null;
    }
}

package com.brinedor.locker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerService;
import com.brinedor.locker.service.LockerServiceTest;
import com.brinedor.locker.wallpaper.WallPaperDragView;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SetUpActivityTest {

    @Test
    public void lockerSwitchStopsAndStartsTheLockerAndStoresTheKeyTheReceiverReads() {
        // Built through setup(), so the activity has been created, started and resumed, and the
        // switches respond before they are flipped.
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        ShadowApplication app = shadowOf(setUp.getApplication());

        setUp.lockSwitch.setCheckedState(false);
        // Read with the opposite default, so this passes only if the switch actually wrote false
        // under LOCK_ENABLED.
        assertFalse(PrefsHelper.getBoolean(PrefKeys.LOCK_ENABLED, true));
        // Turning the switch off must also stop LockerService, not just store the flag.
        assertEquals(LockerService.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        setUp.lockSwitch.setCheckedState(true);
        // Default false here for the same reason: true must have been written.
        assertTrue(PrefsHelper.getBoolean(PrefKeys.LOCK_ENABLED, false));
        assertEquals(LockerService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void turningTheLockerOffAsksForThePasswordWhenOneIsSet() {
        // With PASSWORD_TYPE set to 2, switching the locker off goes through password verification
        // first.
        PrefsHelper.putInt(PrefKeys.PASSWORD_TYPE, 2);
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();

        setUp.lockSwitch.setCheckedState(false);

        Intent verify = shadowOf(setUp).getNextStartedActivity();
        assertEquals(PasswordDetailActivity.class.getName(), verify.getComponent().getClassName());
        assertTrue(verify.getBooleanExtra("validate", false));
        // Until the password is verified, the lock stays enabled and no service is stopped.
        assertTrue(PrefsHelper.getBoolean(PrefKeys.LOCK_ENABLED, true));
        assertEquals(null, shadowOf(setUp.getApplication()).getNextStoppedService());
    }

    @Test
    public void feedbackPageGetsTheAppVersion() {
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();

        setUp.findViewById(R.id.re_feedback).performClick();

        Intent page = shadowOf(setUp).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), page.getComponent().getClassName());
        // The whole URI is the failure message; "appver" must sit between other query parameters,
        // hence the "&" on both sides.
        assertTrue(page.getStringExtra("webUriString"), page.getStringExtra("webUriString").contains("&appver=1.0&"));
    }

    @Test
    public void wallpaperSwitchShowsAndHidesTheLockScreensWallpaperButton() {
        // The splash picks the default theme and the service must be running, so screenOff has a
        // lock view to return.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildService(LockerService.class).create().startCommand(0, 0);
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();

        setUp.wallpaperSwitch.setCheckedState(true);
        ViewGroup lock = LockerServiceTest.screenOff();
        View button = lock.findViewById(R.id.img_setting);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        ViewGroup root = (ViewGroup) lock.findViewById(R.id.ly_root);
        // The wallpaper drag view is added as the last child of ly_root.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof WallPaperDragView);

        // The visibility is checked again on the lock view from a new screen-off, after
        // refreshLockView.
        LockerService.refreshLockView();
        setUp.wallpaperSwitch.setCheckedState(false);
        assertEquals(View.GONE, LockerServiceTest.screenOff().findViewById(R.id.img_setting).getVisibility());
    }
}

package com.brinedor.locker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brinedor.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.applock.views.AppLockNumberButton;
import com.brinedor.locker.activity.PasswordDetailActivity;
import com.brinedor.locker.activity.SplashActivity;
import com.brinedor.locker.theme.views.TLockerView;
import com.brinedor.locker.views.lockpatterns.LockNumberButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {

    @Test
    public void screenOffShowsTheLockAndTheSetPinRemovesIt() {
        // the password screen sets a number password, typed twice
        Intent set = new Intent(RuntimeEnvironment.getApplication(), PasswordDetailActivity.class)
                .putExtra("passwordType", 1);
        PasswordDetailActivity screen = Robolectric.buildActivity(PasswordDetailActivity.class, set).setup().get();
        type(screen.getWindow().getDecorView(), "2580");
        type(screen.getWindow().getDecorView(), "2580");
        assertTrue(screen.isFinishing());
        // the guard's guide then sets the app lock's own, other password
        GuideSetupPasswordActivity guide = Robolectric.buildActivity(GuideSetupPasswordActivity.class).setup().get();
        type(guide.findViewById(com.mobilesafe8.xiaoyaorou.R.id.numTotalView), "11111111");

        // a fresh install: no theme applied, the first launch's splash picks the default one
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildService(LockerService.class).create().startCommand(0, 0);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.class.getName(), started.getComponent().getClassName());
        LockerService.instance.onStartCommand(started, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWindowManagerImpl wm = Shadow.extract(LockerService.instance.windowManager);
        View lock = wm.getViews().get(wm.getViews().size() - 1);
        assertTrue(lock instanceof TLockerView);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) lock.getLayoutParams()).type);

        type(lock, "2580");
        assertTrue(!wm.getViews().contains(lock));
        assertTrue(!LockerService.isLockShowing());
    }

    private static void type(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            button(root, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View button(View view, String value) {
        if (view instanceof LockNumberButton && value.equals(((LockNumberButton) view).getValue())
                || view instanceof AppLockNumberButton && value.equals(((AppLockNumberButton) view).getValue())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = button(group.getChildAt(i), value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

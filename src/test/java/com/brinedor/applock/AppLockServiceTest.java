/*
 * Runs AppLockService under Robolectric to check when a lock cover is laid over a locked app and
 * what takes it away. It also runs the password set-up screens to check that a changed number or
 * pattern password is the one the cover then accepts. setUp marks one package as locked, sets
 * theme type and id to 0 and stores the PIN 1234, encrypted through CryptoUtils, before creating
 * the service. Foreground changes are fed as usage events to the shadow UsageStatsManager. tick
 * sends message 1 to the service handler and runs the main looper, and lockViews reads the
 * AppLockView instances from the shadow window manager. typePin, type and draw press number keys
 * or dispatch touches across a 3×3 pattern grid, then let delayed work run.
 */
package com.brinedor.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinedor.applock.activity.AppLockPasswordDetailsActivity;
import com.brinedor.applock.activity.AppLockSetUpActivity;
import com.brinedor.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.applock.activity.NumberPasswordSetActivity;
import com.brinedor.applock.activity.PatternThemeDrawActivity;
import com.brinedor.applock.views.AppLockPatternView;
import com.brinedor.applock.views.AppLockNumberButton;
import com.brinedor.applock.views.AppLockView;
import com.brinedor.locker.Utils.CryptoUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.security.LockerKeyStore;
import com.mobilesafe8.xiaoyaorou.R;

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

    /**
     * Only LOCKED appears in the locked-apps preference; OTHER is the app switched to in order to
     * leave it.
     */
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
        // The PIN is encrypted with the key from LockerKeyStore, and spaces and line breaks are
        // taken out of the result before it is stored.
        String pin = CryptoUtils.encrypt(LockerKeyStore.getKey("PASSWORD_KEY"), "1234");
        PrefsHelper.putString(PrefKeys.PASSWORD, pin.replace(" ", "").replace("\n", ""));
        // create() runs onCreate only; the lock checks are driven by tick rather than by starting
        // the service.
        controller = Robolectric.buildService(AppLockService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void lockedForegroundAppIsCoveredUntilTheRightPinIsTyped() {
        // No cover is shown while a package outside the locked list is in front.
        moveToForeground(OTHER);
        tick();
        assertEquals(0, lockViews().size());

        moveToForeground(LOCKED);
        tick();
        assertEquals(1, lockViews().size());

        // The right PIN takes the cover off at once, and the next tick does not bring it back
        // while the app stays in front.
        typePin("1234");
        assertEquals(0, lockViews().size());
        tick();
        assertEquals(0, lockViews().size());
    }

    @Test
    public void everyTimeModeLocksAgainOnceTheAppIsLeft() {
        // Mode 0: each return of LOCKED to the front after another app shows the cover again.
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
        // Mode 1: after unlocking, leaving the app and coming back leaves it open; a screen-off
        // broadcast, handled on the main looper, makes the next tick lock it.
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
        // Mode 2 with an interval of 60000 ms, one minute.
        PrefsHelper.setLong(PrefKeys.APP_LOCK_INTERVAL, 60000L);
        unlock();
        tick();
        assertEquals(0, lockViews().size());

        // Backdating LOCKED's entry in timestamps by 61000 ms puts it 1 s past the interval, so
        // the next tick locks again without the test waiting a minute.
        service.timestamps.put(LOCKED, System.currentTimeMillis() - 61000L);
        tick();
        assertEquals(1, lockViews().size());
    }

    @Test
    public void changedNumberPasswordAsksTheOldOneAndThenOpensTheCover() {
        GuideSetupPasswordActivity guide = Robolectric.buildActivity(GuideSetupPasswordActivity.class).setup().get();
        // Eight presses on the guide's number pad leave 1111 as the number password, the one the
        // old-password check below accepts.
        type(guide.findViewById(R.id.numTotalView), "11111111");
        AppLockSetUpActivity setUp = Robolectric.buildActivity(AppLockSetUpActivity.class).setup().get();
        // The set-up screen labels the current password type from the stored setting.
        assertEquals(setUp.getString(R.string.code_password),
                ((TextView) setUp.findViewById(R.id.tv_password_type)).getText().toString());

        // the old PIN is asked for on the number pad and a wrong one is refused
        setUp.findViewById(R.id.update_password_layout).performClick();
        Intent ask = shadowOf(setUp).getNextStartedActivity();
        assertEquals(NumberPasswordSetActivity.class.getName(), ask.getComponent().getClassName());
        NumberPasswordSetActivity old = Robolectric.buildActivity(NumberPasswordSetActivity.class, ask).setup().get();
        type(old.getWindow().getDecorView(), "2222");
        assertFalse(old.isFinishing());
        type(old.getWindow().getDecorView(), "1111");
        assertTrue(old.isFinishing());
        // The finished screen's result code is passed back to setUp, which then starts the screen
        // for the new password.
        shadowOf(setUp).receiveResult(ask, shadowOf(old).getResultCode(), null);

        // the new PIN, typed twice, is the one the cover takes
        Intent set = shadowOf(setUp).getNextStartedActivity();
        AppLockPasswordDetailsActivity screen = Robolectric.buildActivity(AppLockPasswordDetailsActivity.class, set).setup().get();
        type(screen.getWindow().getDecorView(), "36963696");
        assertTrue(screen.isFinishing());
        moveToForeground(LOCKED);
        tick();
        // The old PIN 1111 no longer opens the cover; 3696 does.
        typePin("1111");
        assertEquals(1, lockViews().size());
        typePin("3696");
        assertEquals(0, lockViews().size());
    }

    @Test
    public void changedPatternPasswordAsksTheOldOneAndThenOpensTheCover() {
        GuideSetupPasswordActivity guide = Robolectric.buildActivity(GuideSetupPasswordActivity.class).setup().get();
        // Cells are numbered row by row from 0 at top left, so 0-3-6-7 runs down the left column
        // and turns right on the bottom row.
        draw(guide.findViewById(R.id.patternTotalView), 0, 3, 6, 7);
        draw(guide.findViewById(R.id.patternTotalView), 0, 3, 6, 7);
        AppLockSetUpActivity setUp = Robolectric.buildActivity(AppLockSetUpActivity.class).setup().get();
        assertEquals(setUp.getString(R.string.unlock_pattern),
                ((TextView) setUp.findViewById(R.id.tv_password_type)).getText().toString());

        setUp.findViewById(R.id.update_password_layout).performClick();
        Intent ask = shadowOf(setUp).getNextStartedActivity();
        NumberPasswordSetActivity old = Robolectric.buildActivity(NumberPasswordSetActivity.class, ask).setup().get();
        // 2-4-6-8 is refused and leaves the screen open; the stored 0-3-6-7 finishes it.
        draw(old.getWindow().getDecorView(), 2, 4, 6, 8);
        assertFalse(old.isFinishing());
        draw(old.getWindow().getDecorView(), 0, 3, 6, 7);
        assertTrue(old.isFinishing());
        shadowOf(setUp).receiveResult(ask, shadowOf(old).getResultCode(), null);

        // the new pattern is drawn twice on the pattern theme's screen
        Intent set = shadowOf(setUp).getNextStartedActivity();
        AppLockPasswordDetailsActivity screen = Robolectric.buildActivity(AppLockPasswordDetailsActivity.class, set).setup().get();
        // With the pattern type stored, the details screen starts PatternThemeDrawActivity during
        // setup instead of taking the pattern itself.
        Intent drawNew = shadowOf(screen).getNextStartedActivity();
        assertEquals(PatternThemeDrawActivity.class.getName(), drawNew.getComponent().getClassName());
        PatternThemeDrawActivity newPattern = Robolectric.buildActivity(PatternThemeDrawActivity.class, drawNew).setup().get();
        draw(newPattern.getWindow().getDecorView(), 2, 5, 8, 7);
        draw(newPattern.getWindow().getDecorView(), 2, 5, 8, 7);
        assertTrue(newPattern.isFinishing());

        moveToForeground(LOCKED);
        tick();
        // The old pattern leaves the cover up; the new one removes it only after delayed work, so
        // the looper is run for one second.
        draw(lockViews().get(0), 0, 3, 6, 7);
        assertEquals(1, lockViews().size());
        draw(lockViews().get(0), 2, 5, 8, 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, lockViews().size());
    }

    @Test
    public void patternScreenInValidateModeKeepsTheStoredPattern() {
        GuideSetupPasswordActivity guide = Robolectric.buildActivity(GuideSetupPasswordActivity.class).setup().get();
        draw(guide.findViewById(R.id.patternTotalView), 0, 3, 6, 7);
        draw(guide.findViewById(R.id.patternTotalView), 0, 3, 6, 7);
        // Read before the launch below so it can be compared afterwards.
        String stored = PrefsHelper.getString(PrefKeys.PASSWORD, "");

        AppLockSetUpActivity setUp = Robolectric.buildActivity(AppLockSetUpActivity.class).setup().get();
        // The test treats this launch as validate mode: drawing 2-5-8-7 twice, which differs from
        // the stored pattern, must neither change PASSWORD nor finish the screen.
        PatternThemeDrawActivity.launch(setUp, 1, true, 1, 4, true);
        PatternThemeDrawActivity check = Robolectric.buildActivity(PatternThemeDrawActivity.class,
                shadowOf(setUp).getNextStartedActivity()).setup().get();
        draw(check.getWindow().getDecorView(), 2, 5, 8, 7);
        draw(check.getWindow().getDecorView(), 2, 5, 8, 7);
        assertEquals(stored, PrefsHelper.getString(PrefKeys.PASSWORD, ""));
        assertFalse(check.isFinishing());
    }

    @Test
    public void showPatternLineOffHidesTheLineOnTheCoversPattern() {
        PrefsHelper.putInt(PrefKeys.THEME_TYPE, 1);
        // Theme type 1 with id 4 gives the cover a pattern view under lockSettingView.
        PrefsHelper.putInt(PrefKeys.THEME_ID, 4);
        moveToForeground(LOCKED);
        tick();
        AppLockPatternView pattern = (AppLockPatternView) lockViews().get(0).findViewById(R.id.lockSettingView);
        // Pressing cell 0 and moving through 1 and 2 without lifting draws a line across the top
        // row.
        touch(pattern, MotionEvent.ACTION_DOWN, 0);
        touch(pattern, MotionEvent.ACTION_MOVE, 1);
        touch(pattern, MotionEvent.ACTION_MOVE, 2);
        assertTrue(linesDrawn(pattern) > 0);

        AppLockSetUpActivity setUp = Robolectric.buildActivity(AppLockSetUpActivity.class).setup().get();
        // Turning the line option off in the set-up screen affects the cover already on screen,
        // whose pattern view then draws no line.
        setUp.findViewById(R.id.switch_show_line).performClick();
        assertEquals(0, linesDrawn(pattern));
    }

    /**
     * Draws the view onto a 300×300 bitmap canvas whose drawLine only counts calls; all other
     * drawing goes on as normal.
     */
    private static int linesDrawn(View view) {
        final int[] lines = {0};
        view.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines[0]++;
            }
        });
        return lines[0];
    }

    /**
     * Presses the first cell, moves through the rest and lifts on the last, then idles the main
     * looper so the view's result is handled before the caller checks it.
     */
    private static void draw(View root, int... cells) {
        for (int i = 0; i < cells.length; i++) {
            touch(root, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i]);
        }
        // cells must not be empty, since the lift reads its last element.
        touch(root, MotionEvent.ACTION_UP, cells[cells.length - 1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View root, int action, int cell) {
        // Prefers lockSettingView and falls back to lockPatternView, so one helper serves views
        // that use either id.
        View pattern = root.findViewById(R.id.lockSettingView) != null
                ? root.findViewById(R.id.lockSettingView) : root.findViewById(R.id.lockPatternView);
        // Measured and laid out at 300×300 before every touch, so the grid has a known size even
        // in views never attached to a window.
        pattern.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        // Each cell is hit at its centre in a 3×3 grid of 100 px squares, column n%3 and row n/3;
        // e.g. cell 7 gives x=150, y=250.
        pattern.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50 + 100 * (cell % 3), 50 + 100 * (cell / 3), 0));
    }

    /**
     * Clicks the key for each digit anywhere below root, then advances the main looper one second
     * so delayed checks run.
     */
    private static void type(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            findKey(root, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Leaves the test with LOCKED in front and already unlocked.
     */
    private void unlock() {
        moveToForeground(LOCKED);
        tick();
        typePin("1234");
        assertEquals(0, lockViews().size());
    }

    /**
     * Records pkg moving to the front as a usage event, for the service to find on a later tick.
     */
    private void moveToForeground(String pkg) {
        ShadowUsageStatsManager usm = shadowOf((UsageStatsManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE));
        usm.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis() - 1)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND)
                .build());
    }

    /**
     * Sends message 1 to the service handler and runs the main looper until idle, so its handling
     * and anything it posts finish before the caller asserts.
     */
    private void tick() {
        service.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the AppLockView instances among all views added through the window manager, so the
     * list size is the number of covers up.
     */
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

    /**
     * Types on the first cover and throws an index error if none is showing.
     */
    private void typePin(String pin) {
        AppLockView view = lockViews().get(0);
        for (char digit : pin.toCharArray()) {
            findKey(view, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first search for the AppLockNumberButton whose getValue equals value; returns the
     * first match in child order, or null when none is found.
     */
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

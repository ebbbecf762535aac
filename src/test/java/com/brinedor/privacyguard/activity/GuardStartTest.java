package com.brinedor.privacyguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.applock.activity.AppLockPasswordDetailsActivity;
import com.brinedor.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.applock.views.AppLockNumberButton;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Goes through the guide, password setup and the dashboard, then checks that the pattern set in
 * the guide is asked for and accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardStartTest {

    /**
     * Depth-first walk of the keypad that clicks every AppLockNumberButton whose value equals
     * digit. A digit with no button does nothing, and two matching buttons would both be clicked.
     */
    private static void tapDigit(View view, String digit) {
        if (view instanceof AppLockNumberButton && digit.equals(((AppLockNumberButton) view).getValue())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapDigit(((ViewGroup) view).getChildAt(i), digit);
            }
        }
    }

    /**
     * Drains the main looper first so that starts posted by click handlers are recorded.
     * getNextStartedActivity consumes the intent, so each start can be checked only once.
     */
    private static Intent next(android.app.Activity activity, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void guidePasswordThenDashboard() {
        GuideIntroduceActivity skipped = Robolectric.buildActivity(GuideIntroduceActivity.class).setup().get();
        skipped.findViewById(R.id.ll_skip).performClick();
        next(skipped, GuideSetupPasswordActivity.class);

        GuideIntroduceActivity guide = Robolectric.buildActivity(GuideIntroduceActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_root);
        // Pages one step at a time to the last page, where skip hides and the enter button shows.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.ll_skip).getVisibility());
        // The pager's last child is taken as the final page.
        View enter = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tv_enter);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent setup = next(guide, GuideSetupPasswordActivity.class);

        GuideSetupPasswordActivity password =
                Robolectric.buildActivity(GuideSetupPasswordActivity.class, setup).setup().get();
        View keypad = password.findViewById(R.id.numTotalView);
        // Eight single-digit taps, the same four digits twice; on Java 8 and later split("") gives
        // no leading empty element.
        for (String digit : "25802580".split("")) {
            tapDigit(keypad, digit);
        }
        Intent guard = next(password, GuardMainActivity.class);

        GuardMainActivity main = Robolectric.buildActivity(GuardMainActivity.class, guard).setup().get();
        // A second of clock passes, and nothing may be started during it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.llyt_main_scan_item)).getChildCount());
    }

    @Test
    public void guardPasswordScreenShowsThePatternSetInTheGuideAndOpensWithIt() {
        GuideSetupPasswordActivity password = Robolectric.buildActivity(GuideSetupPasswordActivity.class).setup().get();
        // The same pattern is drawn twice in the guide.
        draw(password, 0, 3, 6, 7);
        draw(password, 0, 3, 6, 7);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.siv_setting_password).performClick();

        // back from the background, the guard asks for the pattern on the pattern pad
        PrivacyguardApplication.lockEnabled = false;
        GuardMainActivity main = Robolectric.buildActivity(GuardMainActivity.class).setup().get();
        Intent ask = next(main, AppLockPasswordDetailsActivity.class);
        AppLockPasswordDetailsActivity screen =
                Robolectric.buildActivity(AppLockPasswordDetailsActivity.class, ask).setup().get();
        // A different pattern leaves the screen open; the pattern set earlier finishes it with
        // RESULT_OK.
        draw(screen, 2, 5, 8, 7);
        assertTrue(!screen.isFinishing());
        draw(screen, 0, 3, 6, 7);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Cells are numbered 0 to 8 row by row on a 3x3 grid, and at least one is needed. Cell 7 is
     * column 1, row 2, so it is touched at (150, 250).
     */
    private static void draw(Activity activity, int... cells) {
        View pattern = activity.findViewById(R.id.lockSettingView);
        // A fixed 300 by 300 layout makes each cell 100 px, so the offsets of 50 land on cell
        // centres.
        pattern.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        // Sends cells.length + 1 events: DOWN on the first cell, MOVE on each later cell, UP again
        // on the last. Four cells give DOWN, three MOVEs, UP, 1 ms apart.
        for (int i = 0; i <= cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int cell = cells[Math.min(i, cells.length - 1)];
            pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 50 + 100 * (cell % 3), 50 + 100 * (cell / 3), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.brinedor.locker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brinedor.applock.views.AppLockPatternView;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Sets a pattern through the settings screens, then checks it the way the validate screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Test
    public void choosingPatternDrawsAndStoresThePatternTheLockScreenChecks() {
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        setPassword.findViewById(R.id.rel_password_pattern).performClick();
        Intent detail = shadowOf(setPassword).getNextStartedActivity();
        assertEquals(PasswordDetailActivity.class.getName(), detail.getComponent().getClassName());

        // an L (0-3-6-7) drawn twice sets the pattern and hands RESULT_OK back
        PasswordDetailActivity screen = Robolectric.buildActivity(PasswordDetailActivity.class, detail).setup().get();
        draw(screen, 0, 3, 6, 7);
        draw(screen, 0, 3, 6, 7);
        assertTrue(screen.isFinishing());
        // PASSWORD_TYPE 2 marks a pattern here.
        assertEquals(2, PrefsHelper.getInt(PrefKeys.PASSWORD_TYPE, 0));
        // Robolectric does not pass the result back by itself. Handing it over is what turns the
        // pattern icon on.
        shadowOf(setPassword).receiveResult(detail, Activity.RESULT_OK, null);
        assertEquals(R.drawable.l_setting_password_on,
                shadowOf(((ImageView) setPassword.findViewById(R.id.img_password_pattern)).getDrawable()).getCreatedFromResId());

        // the same pattern passes the check that guards turning the locker off; another one fails
        Intent check = new Intent(detail).putExtra("validate", true);
        ActivityController<PasswordDetailActivity> wrong = Robolectric.buildActivity(PasswordDetailActivity.class, check).setup();
        draw(wrong.get(), 0, 1, 2, 5);
        // A different pattern keeps the check screen open.
        assertTrue(!wrong.get().isFinishing());
        PasswordDetailActivity right = Robolectric.buildActivity(PasswordDetailActivity.class, check).setup().get();
        draw(right, 0, 3, 6, 7);
        assertTrue(right.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
    }

    /**
     * Lays the view out at 300x300 as a 3x3 grid of 100 px cells and touches each cell's centre.
     * DOWN goes at the first cell, MOVE at the rest and UP at the last, 1 ms apart. At least one
     * cell is needed.
     */
    private static void draw(Activity activity, int... cells) {
        AppLockPatternView pattern = (AppLockPatternView) activity.findViewById(R.id.lockSettingView);
        pattern.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x(cells[i]), y(cells[i]), 0));
        }
        int last = cells[cells.length - 1];
        pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, x(last), y(last), 0));
    }

    private static float x(int cell) {
        // Cell 7 gives x = 50 + 100 * (7 % 3) = 150 and y = 50 + 100 * (7 / 3) = 250.
        return 50 + 100 * (cell % 3);
    }

    private static float y(int cell) {
        return 50 + 100 * (cell / 3);
    }
}

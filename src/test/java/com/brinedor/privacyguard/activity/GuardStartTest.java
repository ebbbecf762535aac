package com.brinedor.privacyguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.applock.views.AppLockNumberButton;
import com.mobilesafe8.xiaoyaorou.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuardStartTest {

    private static void tapDigit(View view, String digit) {
        if (view instanceof AppLockNumberButton && digit.equals(((AppLockNumberButton) view).getValue())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapDigit(((ViewGroup) view).getChildAt(i), digit);
            }
        }
    }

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
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.ll_skip).getVisibility());
        View enter = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tv_enter);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent setup = next(guide, GuideSetupPasswordActivity.class);

        GuideSetupPasswordActivity password =
                Robolectric.buildActivity(GuideSetupPasswordActivity.class, setup).setup().get();
        View keypad = password.findViewById(R.id.numTotalView);
        for (String digit : "25802580".split("")) {
            tapDigit(keypad, digit);
        }
        Intent guard = next(password, GuardMainActivity.class);

        GuardMainActivity main = Robolectric.buildActivity(GuardMainActivity.class, guard).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.llyt_main_scan_item)).getChildCount());
    }
}

package com.brinedor.privacyguard.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brinedor.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideIntroduceActivityTest {

    private String skipTarget() {
        GuideIntroduceActivity activity = Robolectric.buildActivity(GuideIntroduceActivity.class).setup().get();
        activity.findViewById(R.id.ll_skip).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void skipGoesToPasswordSetupThenToGuardOncePasswordIsSet() {
        assertEquals(GuideSetupPasswordActivity.class.getName(), skipTarget());
        PrefsHelper.putBoolean(PrefKeys.GUIDE_FINISHED, true);
        assertEquals(GuardMainActivity.class.getName(), skipTarget());
    }
}

package com.brinedor.privacyguard.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinedor.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Skip on the introduction: leaves it for the password setup, or for the guard's main screen once
 * a password is set.
 */
class GuideNextClickListener implements View.OnClickListener {

    final GuideIntroduceActivity activity;

    GuideNextClickListener( GuideIntroduceActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        leaveGuide( activity );
    }

    static void leaveGuide( Activity activity ) {
        // The default is false, so a missing pref leads to the password setup.
        Class<?> next = PrefsHelper.getBoolean( PrefKeys.GUIDE_FINISHED, false )
                ? GuardMainActivity.class : GuideSetupPasswordActivity.class;
        activity.startActivity( new Intent( activity, next ) );
        // overridePendingTransition takes effect only right after startActivity or finish, so it
        // must stay last.
        activity.finish();
        activity.overridePendingTransition( R.anim.center_scale_in, R.anim.hold );
    }
}

/*
 * Opens the lock settings screen from the setup activity when clicked. The new screen scales in
 * from the centre while the setup screen holds still.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class LockSettingClickListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    LockSettingClickListener(AppLockSetUpActivity appLockSetUpActivity) {
        this.activity = appLockSetUpActivity;
    }

    @Override
    public void onClick(View view) {
        Intent lockSettingIntent = new Intent(this.activity, AppLockSettingLockActivity.class);
        this.activity.startActivity(lockSettingIntent);
        // This call has to come right after startActivity so that the animations apply to the
        // launch just made.
        this.activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}

package com.brinedor.applock.activity;

import android.view.View;

class PasswordSetClickListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    PasswordSetClickListener(AppLockSetUpActivity appLockSetUpActivity){
        this.activity = appLockSetUpActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the password details screen with the setup activity's current password types,
        // using adminRequestCode so the result comes back to the setup activity.
        AppLockPasswordDetailsActivity.start(this.activity, this.activity.passwordType, false,
                AppLockSetUpActivity.adminRequestCode, this.activity.defaultPasswordType, true,false);
    }
}

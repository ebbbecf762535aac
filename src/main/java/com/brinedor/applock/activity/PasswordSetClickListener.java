package com.brinedor.applock.activity;

import android.content.Intent;
import android.view.View;

class PasswordSetClickListener implements View.OnClickListener {

    final AppLockSetUpActivity activity;

    PasswordSetClickListener(AppLockSetUpActivity appLockSetUpActivity){
        this.activity = appLockSetUpActivity;
    }

    @Override
    public void onClick(View v) {
        // A number or pattern password is first asked for on NumberPasswordSetActivity; once it is
        // right, the setup activity opens the screen for the new one (onActivityResult).
        if (this.activity.passwordType == 0 || this.activity.passwordType == 1) {
            Intent intent = new Intent(this.activity, NumberPasswordSetActivity.class);
            intent.putExtra("PASSWORD_STYLE_ID", this.activity.passwordType);
            intent.putExtra("PASSWORD_SHOW_THEME_ID", this.activity.defaultPasswordType);
            intent.putExtra("PASSWORD_VALIDATEMODE", true);
            this.activity.startActivityForResult(intent, 1);
            return;
        }
        // Opens the password details screen with the setup activity's current password types,
        // using adminRequestCode so the result comes back to the setup activity.
        AppLockPasswordDetailsActivity.start(this.activity, this.activity.passwordType, false,
                AppLockSetUpActivity.adminRequestCode, this.activity.defaultPasswordType, true,false);
    }
}

/*
 * Handles choices from PasswordTypeHeaderView in SetPasswordActivity. Types 1 and 2 open
 * PasswordDetailActivity in setup mode (false) with request code 101. Reset writes type 0, meaning
 * no password, and refreshes the selection.
 */
package com.brinedor.locker.activity;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.views.PasswordTypeHeaderView;

class PasswordTypeSelectListener implements PasswordTypeHeaderView.OnPasswordTypeListener {
    final SetPasswordActivity activity;

    PasswordTypeSelectListener(SetPasswordActivity setPasswordActivity) {
        this.activity = setPasswordActivity;
    }

    @Override
    public void selectTypeTwo() {
        PasswordDetailActivity.launch(this.activity, 2, false, 101);
    }

    @Override
    public void selectTypeOne() {
        PasswordDetailActivity.launch(this.activity, 1, false, 101);
    }

    @Override
    public void resetPasswordAndRefresh() {
        PrefsHelper.putInt(PrefKeys.PASSWORD_TYPE, 0);
        // The refresh follows the write, so it sees the cleared type.
        activity.refreshSelection();
    }
}

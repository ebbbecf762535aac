/*
 * Closes the black number fragment's current dialog and does nothing else. The dialog field must
 * already be set.
 */
package com.brinedor.privacyguard.blacknumber;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final BlackNumberFragment fragment;

    DismissDialogClickListener(BlackNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}

/*
 * Cancel listener that ThemeDetailsActivity.showProgress attaches to its progress dialog; it keeps
 * a reference to the activity that showed the dialog.
 */
package com.brinedor.locker.theme;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final ThemeDetailsActivity activity;

    CancelListener(ThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog){

    }
}

/*
 * Cancel listener for a SetUpActivity dialog that does nothing, so cancelling the dialog triggers
 * no further action.
 */
package com.brinedor.locker.activity;

import android.content.DialogInterface;

class NoOpCancelListener implements DialogInterface.OnCancelListener {
    final SetUpActivity activity;

    NoOpCancelListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}

/*
 * Builds and shows a CustomToast from the stored context when run, so a toast can be posted to a
 * Handler and shown later.
 */
package com.brinedor.locker.activity;

import android.content.Context;

import com.brinedor.locker.Utils.CustomToast;

class ToastRunnable implements Runnable {
    private final Context context;

    ToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CustomToast toastMessage = new CustomToast(this.context);
        toastMessage.show();
    }
}

/*
 * Shows the short delete-failed toast on the message log screen; the message log delete listener
 * posts it through runOnUiThread after a failed delete.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.widget.Toast;

import com.mobilesafe8.xiaoyaorou.R;

class SmsLogDeleteFailToast implements  Runnable{
    final SmsLogDeleteClickListener listener;

    SmsLogDeleteFailToast(SmsLogDeleteClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        Toast.makeText(listener.activity,listener.activity.getResources().getString(R.string.toast_delete_fail),Toast.LENGTH_SHORT).show();
    }
}

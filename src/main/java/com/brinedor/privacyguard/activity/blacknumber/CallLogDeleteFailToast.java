/*
 * Shows the short delete-failed toast on the call log screen; the call log delete listener posts
 * it through runOnUiThread when removing records fails.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.widget.Toast;

import com.mobilesafe8.xiaoyaorou.R;

class CallLogDeleteFailToast implements  Runnable{
    final CallLogDeleteClickListener listener;

    CallLogDeleteFailToast(CallLogDeleteClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        Toast.makeText(listener.activity,listener.activity.getResources().getString(R.string.toast_delete_fail),Toast.LENGTH_SHORT).show();
    }
}

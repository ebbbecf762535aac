/*
 * Deletes every stored call record for the current contact from the confirm dialog. If no call
 * records remain, it removes the contact and broadcasts BLACKCONTACTDELETE with the number under
 * "blackdelete".
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class CallLogDeleteClickListener implements View.OnClickListener{
    final ContactCallLogActivity activity;

    CallLogDeleteClickListener(ContactCallLogActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(activity.logDao.removeContactLogs(activity.contactPhone)){
                // The contact is removed only once its call record count is zero, and the
                // broadcast goes out only if that removal succeeds.
                if(activity.callDao.getCountForCallLog(activity.contactPhone) == 0)
                {
                    if(activity.callDao.removeContact(activity.contactPhone))
                    {
                        Intent intent = new Intent();
                        intent.setAction("com.brinedor.privacyguard.BLACKCONTACTDELETE");
                        intent.putExtra("blackdelete", activity.contactPhone);
                        activity.sendBroadcast(intent);
                    }
                }
            // After a successful delete the screen closes with the fade-out animation, whether or
            // not the contact was removed.
            activity.finish();
            activity.overridePendingTransition(R.anim.hold,R.anim.fade_out);
            activity.dialog.dismiss();
        }else{
            // On failure the screen and dialog stay open and a toast reports the error.
            activity.runOnUiThread(new CallLogDeleteFailToast(this));
        }
    }

}

/*
 * Deletes every stored message for the current contact from the confirm dialog. When the contact
 * has no messages left, it is removed and its number is broadcast with the BLACKCONTACTDELETE
 * action under "blackdelete".
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.content.Intent;
import android.view.View;

class SmsLogDeleteClickListener implements View.OnClickListener{
    final ContactSmsLogActivity activity;

    SmsLogDeleteClickListener(ContactSmsLogActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(activity.smsDao.removeSmsLogs(activity.contactPhone))
        {
                // Removal and the broadcast happen only at a zero message count, and the broadcast
                // is sent only if the removal succeeds.
                if(activity.callDao.getCountForSmsLog(activity.contactPhone) == 0)
                {
                    if(activity.callDao.removeContact(activity.contactPhone))
                    {
                        Intent intent = new Intent();
                        intent.setAction("com.brinedor.privacyguard.BLACKCONTACTDELETE");
                        intent.putExtra("blackdelete", activity.contactPhone);
                        activity.sendBroadcast(intent);
                    }
                }
            // The screen closes without the fade-out animation the call log screen uses; on
            // failure a toast is shown and the dialog stays open.
            activity.finish();
            activity.dialog.dismiss();
        }else{
            activity.runOnUiThread(new SmsLogDeleteFailToast(this));
        }
    }
}

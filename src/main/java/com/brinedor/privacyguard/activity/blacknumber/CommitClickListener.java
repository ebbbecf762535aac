/*
 * Adds the contacts ticked in the picker to the block list and closes the picker once at least one
 * was stored. Selections come from each ContactInfo's checked flag, not from the on-screen
 * checkboxes.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinedor.privacyguard.model.ContactInfo;
import com.mobilesafe8.xiaoyaorou.R;

class CommitClickListener implements View.OnClickListener{
    final SelectBlackNumberContactActivity activity;

    CommitClickListener(SelectBlackNumberContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // checkedContacts is rebuilt from scratch on every tap, so a contact unticked between taps
        // is dropped.
        activity.checkedContacts.clear();
        for(ContactInfo contactInfo :activity.contacts){
            if(contactInfo.isChecked()){
                activity.checkedContacts.add(contactInfo);
            }
        }

        if(activity.checkedContacts != null && activity.checkedContacts.size() >0){
            boolean result = false;
            for(ContactInfo info : activity.checkedContacts){
                // A contact whose number already has a stored name is skipped. Other numbers are
                // stored with spaces stripped, so "123 456" becomes "123456".
                if(activity.blackNumberDao.getBlackNumberName(info.getPhone()) == null){
                    boolean isSuccess = activity.blackNumberDao.addBlackNumber(info.getPhone().replace(" ",""), info.getName());
                    if(isSuccess){
                        result = true;
                    }
                }
            }

            // result is true if at least one insert succeeded. If every contact was skipped or
            // failed, the picker stays open and shows the already-exists toast.
            if(result){
                Intent intent = new Intent();
                intent.setAction("com.brinedor.privacyguard.ADDBLACKNUMBER");
                intent.putExtra("contacts", "yoxi");
                activity.sendBroadcast(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.hold,R.anim.fade_out);
            }else{
                Toast.makeText(activity,activity.getResources().getString(R.string.toast_number_exist),Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(activity,activity.getResources().getString(R.string.toast_no_choice),Toast.LENGTH_SHORT).show();
        }

    }


}

/*
 * Toggles a contact's selection when its row in the picker is tapped, updating both the row's
 * checkbox and the ContactInfo flag.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.brinedor.privacyguard.model.ContactInfo;
import com.mobilesafe8.xiaoyaorou.R;

class ContactItemClickListener implements AdapterView.OnItemClickListener{
    final SelectBlackNumberContactActivity activity;

    ContactItemClickListener(SelectBlackNumberContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = activity.listView.getItemAtPosition(position);
        if (object != null) {
            ContactInfo contactInfo = (ContactInfo)object;
            CheckBox checkbox = (CheckBox)view.findViewById(R.id.cb);
            // Both must change together, because getView re-applies the checkbox from the model
            // when rows are recycled and the commit step reads only the model flag.
            if(contactInfo.isChecked()){
                checkbox.setChecked(false);
                contactInfo.setChecked(false);
            }else{
                checkbox.setChecked(true);
                contactInfo.setChecked(true);
            }
        }
    }
}

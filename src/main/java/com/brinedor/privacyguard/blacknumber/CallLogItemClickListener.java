/*
 * Turns a tap on a row of the fragment's intercept records into the log screen for that contact.
 * The contact's name and phone are passed as the extras "name" and "phone", with the same scale-in
 * transition used elsewhere.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brinedor.privacyguard.activity.blacknumber.ContactCallLogActivity;
import com.brinedor.privacyguard.activity.blacknumber.ContactSmsLogActivity;
import com.brinedor.privacyguard.model.BlackNumberInfo;
import com.mobilesafe8.xiaoyaorou.R;

class CallLogItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneInterceptFragment fragment;

    CallLogItemClickListener(PhoneInterceptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes callRecords directly, so that list must stay in step with what the
        // list view shows. A null entry makes the tap do nothing.
        BlackNumberInfo contactLogDetail = fragment.callRecords.get(position);
        if (contactLogDetail != null) {
            String name = contactLogDetail.getName();
            String phone = contactLogDetail.getPhone();

            // A contact with no blocked call (its row made by a blocked message) opens its SMS
            // log instead.
            Intent intent = new Intent(fragment.getActivity(), contactLogDetail.getTime() == 0
                    ? ContactSmsLogActivity.class : ContactCallLogActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            fragment.getActivity().startActivity(intent);
            // The new screen scales in while the current one holds still underneath.
            fragment.getActivity().overridePendingTransition(
                    R.anim.center_scale_in, R.anim.hold);
        }
    }
}

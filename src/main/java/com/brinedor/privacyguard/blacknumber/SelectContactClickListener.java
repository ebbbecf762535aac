/*
 * Handles the dialog option for blocking a number taken from contacts. It opens the contact picker
 * with a scale-in transition and then dismisses the fragment's dialog.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.Intent;
import android.view.View;

import com.brinedor.privacyguard.activity.blacknumber.HarassmentInterceptActivity;
import com.brinedor.privacyguard.activity.blacknumber.SelectBlackNumberContactActivity;
import com.mobilesafe8.xiaoyaorou.R;

class SelectContactClickListener implements View.OnClickListener {
    final BlackNumberFragment fragment;

    SelectContactClickListener(BlackNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the fragment to be hosted by HarassmentInterceptActivity; any other
        // host throws ClassCastException here.
        Intent blackNumberContactIntent = new Intent(
                (HarassmentInterceptActivity)fragment.getActivity(),
                SelectBlackNumberContactActivity.class);
        // Launching from the fragment with NEW_TASK set is the same pattern the add-by-hand
        // listener uses.
        blackNumberContactIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(blackNumberContactIntent);
        fragment.getActivity().overridePendingTransition(R.anim.center_scale_in,
                R.anim.hold);
        fragment.dialog.dismiss();
    }
}

/*
 * Handles a click in the black number fragment's dialog. It opens the screen for typing a number
 * to block, plays a scale-in transition over a held exit, and closes the fragment's shared dialog,
 * which must already be set.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.Intent;
import android.view.View;

import com.brinedor.privacyguard.activity.blacknumber.AddBlackNumberActivity;
import com.mobilesafe8.xiaoyaorou.R;

class AddBlackNumberClickListener implements View.OnClickListener {
    final BlackNumberFragment fragment;

    AddBlackNumberClickListener(BlackNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent addBlackNumberIntent = new Intent(
                fragment.getActivity(), AddBlackNumberActivity.class);
        addBlackNumberIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(addBlackNumberIntent);
        fragment.getActivity().overridePendingTransition(R.anim.center_scale_in,
                R.anim.hold);
        // The dialog is closed only after the new screen has been started.
        fragment.dialog.dismiss();
    }
}

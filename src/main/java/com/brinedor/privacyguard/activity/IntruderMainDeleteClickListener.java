/*
 * Handles the main screen's delete button. With at least one intruder loaded it opens the clear
 * dialog for confirmation; with none it shows a short no-intruder toast instead.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;
import android.widget.Toast;

import com.mobilesafe8.xiaoyaorou.R;

class IntruderMainDeleteClickListener implements View.OnClickListener {

    final IntruderMainActivity activity;

    IntruderMainDeleteClickListener(IntruderMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.intruders.size() > 0) {
            activity.showClearDialog();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_intruder_found), Toast.LENGTH_SHORT).show();
        }
    }
}

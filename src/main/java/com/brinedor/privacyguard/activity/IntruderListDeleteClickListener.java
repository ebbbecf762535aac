/*
 * Handles the list screen's delete button. It opens the clear dialog when the adapter holds at
 * least one item, and otherwise shows a short no-intruder toast; a null adapter counts as empty.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;
import android.widget.Toast;

import com.mobilesafe8.xiaoyaorou.R;

class IntruderListDeleteClickListener implements View.OnClickListener {

    final IntruderListActivity activity;

    IntruderListDeleteClickListener(IntruderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter != null && activity.adapter.getCount() > 0) {
            activity.showClearDialog();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_intruder_found), Toast.LENGTH_SHORT).show();
        }
    }
}

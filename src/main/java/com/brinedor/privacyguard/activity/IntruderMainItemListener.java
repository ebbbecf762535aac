/*
 * Per-item click listener for the intruder main screen. Each instance carries its intruder's index
 * and, when tapped, opens IntruderDetailActivity with that index as the "index" extra, scaling the
 * new screen in while the current one holds.
 */
package com.brinedor.privacyguard.activity;

import android.content.Intent;

import com.brinedor.locker.intruder.view.CustomIntruderView;
import com.mobilesafe8.xiaoyaorou.R;

class IntruderMainItemListener implements CustomIntruderView.CustomIntruderViewListener {
    private final int index;

    final IntruderMainActivity activity;

    IntruderMainItemListener(IntruderMainActivity activity,int index){
        this.activity = activity;
        this.index = index;
    }
    @Override
    public void onIntruderClick() {
        Intent intent = new Intent(activity, IntruderDetailActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}

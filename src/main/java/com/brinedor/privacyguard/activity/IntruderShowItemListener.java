/*
 * Per-item click listener for IntruderShowActivity. When tapped, it opens IntruderDetailActivity
 * for its stored index, sets the EXTRA_FROM_LOCK extra to true and adds FLAG_ACTIVITY_CLEAR_TASK.
 * A scale-in transition plays while this screen holds.
 */
package com.brinedor.privacyguard.activity;

import android.content.Intent;

import com.brinedor.locker.intruder.view.CustomIntruderView;
import com.brinedor.locker.prefs.PrefKeys;
import com.mobilesafe8.xiaoyaorou.R;

class IntruderShowItemListener implements CustomIntruderView.CustomIntruderViewListener {

    private final int index;

    final IntruderShowActivity activity;

    IntruderShowItemListener(IntruderShowActivity activity,  int index){
        this.activity = activity;
        this.index = index;
    }
    @Override
    public void onIntruderClick() {
        Intent intent = new Intent(activity, IntruderDetailActivity.class);
        intent.putExtra(PrefKeys.EXTRA_FROM_LOCK, true);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

}

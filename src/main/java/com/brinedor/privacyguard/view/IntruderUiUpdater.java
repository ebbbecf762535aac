/*
 * Shows the break-in alert result on the handler's thread. With the preference off it shows the
 * open button and scores 0; with it on it shows the all-clear icon and scores 10. Both branches
 * set the same title.
 */
package com.brinedor.privacyguard.view;

import android.view.View;

import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.mobilesafe8.xiaoyaorou.R;

class IntruderUiUpdater implements Runnable {
    /**
     * Outer Class: IntruderScanRunnable
     */
    final IntruderScanRunnable task;

    /**
     * @param task the outer class
     * @param breakIn whether the break-in alert setting is on
     */
    IntruderUiUpdater(IntruderScanRunnable task, boolean breakIn) {
        this.task = task;
        this.breakIn = breakIn;
    }

    /**
     * Read from the preference with true as the default, so an unset preference counts as on.
     */
    private final boolean breakIn;
    public void run() {
        if(!breakIn){
            task.mItem.progressBar.setVisibility(View.INVISIBLE);
            task.mItem.actionButton.setVisibility(View.VISIBLE);
            task.mItem.resultIconView.setVisibility(View.INVISIBLE);
            task.mItem.titleView.setText(R.string.break_in_alert);
            IntruderScanItem.bonusPoints=0;
        }else {
            task.mItem.progressBar.setVisibility(View.INVISIBLE);
            task.mItem.actionButton.setVisibility(View.INVISIBLE);
            task.mItem.resultIconView.setVisibility(View.VISIBLE);
            task.mItem.titleView.setText(R.string.break_in_alert);
            IntruderScanItem.bonusPoints=10;
        }
        ((GuardMainActivity)task.mItem.context).addScanTarget(IntruderScanItem.bonusPoints);
        GuardMainActivity.scanStep++;
        ((GuardMainActivity)task.mItem.context).updateScanStatus();
        if(GuardMainActivity.guardEnabled&&GuardMainActivity.scanStep==5){
            ((GuardMainActivity) task.mItem.context).startCounters();
            GuardMainActivity.guardEnabled =false;
        }
    }
}

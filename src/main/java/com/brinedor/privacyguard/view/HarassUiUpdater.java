/*
 * Shows the result of the harassment check on the handler's thread and scores it. When blocked
 * numbers exist but the service is stopped, it shows the open button and scores 0. Otherwise it
 * shows the all-clear icon and scores 5.
 */
package com.brinedor.privacyguard.view;

import android.view.View;

import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.mobilesafe8.xiaoyaorou.R;

class HarassUiUpdater implements Runnable {
    /**
     * Outer Class: HarassScanRunnable
     */
    final HarassScanRunnable task;

    /**
     * @param task the outer class
     * @param interceptorRunning result of {@link HarassScanItem#hasUnblockedInterceptor()}
     */
    HarassUiUpdater(HarassScanRunnable task, boolean interceptorRunning) {
        this.task = task;
        this.interceptorRunning = interceptorRunning;
    }

    private final boolean interceptorRunning;

    public void run() {
        if(interceptorRunning){
            task.mItem.progressBar.setVisibility(View.INVISIBLE);
            task.mItem.actionButton.setVisibility(View.VISIBLE);
            task.mItem.resultIconView.setVisibility(View.INVISIBLE);
            task.mItem.titleView.setText(R.string.harms_scan_result);
            HarassScanItem.bonusPoints=0;
        }else {
            task.mItem.progressBar.setVisibility(View.INVISIBLE);
            task.mItem.actionButton.setVisibility(View.INVISIBLE);
            task.mItem.resultIconView.setVisibility(View.VISIBLE);
            task.mItem.titleView.setText(R.string.harms_scan_result_normal);
            HarassScanItem.bonusPoints=5;
        }
        ((GuardMainActivity)task.mItem.context).addScanTarget(HarassScanItem.bonusPoints);
        GuardMainActivity.scanStep++;
        ((GuardMainActivity)task.mItem.context).updateScanStatus();
        if(GuardMainActivity.guardEnabled&&GuardMainActivity.scanStep==5){
                ((GuardMainActivity) task.mItem.context).startCounters();
                GuardMainActivity.guardEnabled =false;
        }
    }
}

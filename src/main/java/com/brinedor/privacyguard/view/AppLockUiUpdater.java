/*
 * Runs on the handler's thread after the app scan and turns the row into its result. With new apps
 * it shows their count and the lock button, and scores fewer points the more apps there are. With
 * none it shows the all-clear icon, saves the installed list and scores the full 20. Either way it
 * reports the score to GuardMainActivity and advances the shared scan step.
 */
package com.brinedor.privacyguard.view;

import android.view.View;

import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.brinedor.privacyguard.utils.ApkListUtils;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * <p>
 * updates the user interface of {@link AppLockScanItem}
 * to reflect the correct state after the scanning of apps, found that have been installed on
 * this device.
 * </p>
 */
class AppLockUiUpdater implements Runnable {
    /**
     * Outer Class: AppLockScanRunnable
     */
    final AppLockScanRunnable mTask;

    /**
     * @param task The runnable from the task which scans the apps
     */
    AppLockUiUpdater(AppLockScanRunnable task) {
        mTask = task;
    }

    public void run() {
        if (mTask.mItem.lockedApps != null && (mTask.mItem.lockedApps.size() > 0)) {
            mTask.mItem.progressBar.setVisibility(View.INVISIBLE);
            mTask.mItem.actionButton.setVisibility(View.VISIBLE);
            mTask.mItem.resultIconView.setVisibility(View.INVISIBLE);
            mTask.mItem.contentView.setVisibility(View.VISIBLE);
            char[] title;
            if (mTask.mItem.lockedApps.size()>1) {
                title = mTask.mItem.context.getResources().getString(R.string.app_scan_result_title_es).toCharArray();
            } else {
                title = mTask.mItem.context.getResources().getString(R.string.app_scan_result_title).toCharArray();
            }
            String spannableTitle="";
            // Each digit in the title is replaced by the app count, so a title with one digit and
            // 3 new apps shows 3 there; two adjacent digits would each be replaced, giving 33.
            for(int i=0;i<title.length;i++){
                if(!Character.isDigit(title[i])){
                    spannableTitle+=title[i];
                }
                else{
                    spannableTitle+=mTask.mItem.lockedApps.size();
                }
            }
            mTask.mItem.titleView.setText(spannableTitle);
            mTask.mItem.contentView.setText(R.string.app_scan_result_content);
            // Worked values with integer division: 3 apps give 20-3=17, 9 apps give 15-4=11, 15
            // apps give 25-7=18, and 30 apps give 5 because 20-15 is not above 5.
            if (mTask.mItem.lockedApps.size() < 5) {
                AppLockScanItem.bonusPoints = 20 - mTask.mItem.lockedApps.size();
            } else if (mTask.mItem.lockedApps.size() < 15) {
                AppLockScanItem.bonusPoints = 15 - mTask.mItem.lockedApps.size()/2;
            } else {
                AppLockScanItem.bonusPoints = 20 - mTask.mItem.lockedApps.size()/2 > 5 ? 25 - mTask.mItem.lockedApps.size()/2 : 5;
            }
        } else {
            mTask.mItem.progressBar.setVisibility(View.INVISIBLE);
            mTask.mItem.actionButton.setVisibility(View.INVISIBLE);
            mTask.mItem.resultIconView.setVisibility(View.VISIBLE);
            mTask.mItem.titleView.setText(R.string.app_scan_result_normal);
            try {
                // With nothing to lock, the button stays hidden, so the current install list is
                // recorded here instead of on a click; failures are only printed.
                ApkListUtils.writeInstallRecords(mTask.mItem.installedApps);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLockScanItem.bonusPoints=20;
        }
        ((GuardMainActivity)mTask.mItem.context).addScanTarget(AppLockScanItem.bonusPoints);
        GuardMainActivity.scanStep++;
        ((GuardMainActivity)mTask.mItem.context).updateScanStatus();
        // scanStep is shared by all scan rows. The counters start once, on the update that brings
        // it to 5, and only while guardEnabled is set.
        if(GuardMainActivity.guardEnabled&&GuardMainActivity.scanStep==5){
            ((GuardMainActivity) mTask.mItem.context).startCounters();
            GuardMainActivity.guardEnabled =false;
        }
    }
}

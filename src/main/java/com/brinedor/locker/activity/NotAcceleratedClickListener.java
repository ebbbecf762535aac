/*
 * Shows SetUpActivity's progress indicator with the processing tip text, then starts
 * SelectAppForNotAcceleratedActivity. The progress is shown before the new screen is launched.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class NotAcceleratedClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    NotAcceleratedClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showProgress(activity.getResources().getString(R.string.processing_tip));
        Intent intent = new Intent(this.activity, SelectAppForNotAcceleratedActivity.class);
        this.activity.startActivity(intent);
    }
}

/*
 * Shows the processing tip in SetUpActivity's progress indicator, then starts
 * QuickStartSelectAppActivity. This is the same show-then-launch order as the not-accelerated app
 * picker.
 */
package com.brinedor.locker.activity;

import android.content.Intent;
import android.view.View;

import com.brinedor.locker.quickstart.QuickStartSelectAppActivity;
import com.mobilesafe8.xiaoyaorou.R;

class QuickStartClickListener implements View.OnClickListener {
    final SetUpActivity activity;

    QuickStartClickListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showProgress(activity.getResources().getString(R.string.processing_tip));
        Intent intent = new Intent(this.activity, QuickStartSelectAppActivity.class);
        this.activity.startActivity(intent);
    }
}

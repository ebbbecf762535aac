/*
 * Back button handler for FeedBackActivity; it delegates to onBackPressed, so the click behaves
 * like the system back key.
 */
package com.brinedor.locker.activity;

import android.view.View;

class FeedBackBackClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackBackClickListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

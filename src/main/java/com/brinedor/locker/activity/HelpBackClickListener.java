/*
 * Back button handler for HelpActivity; the click goes through onBackPressed like the system back
 * key.
 */
package com.brinedor.locker.activity;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpBackClickListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

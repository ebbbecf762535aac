/*
 * Back button handler that finishes the hidden-photo screen and then sets the exit animation pair,
 * which has to come right after finish to take effect.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

class ShowHideImageBackListener implements View.OnClickListener {

    final ShowHideImageActivity activity;

    ShowHideImageBackListener( ShowHideImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        activity.finish();
        activity.overridePendingTransition( R.anim.photo_hide_recover_out, R.anim.photo_hide_recover_in );
    }
}

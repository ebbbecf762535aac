package com.brinedor.privacyguard.activity;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * Back control of the viewer: returns the pictures still hidden, like the back key.
 */
class ImageReturnClickListener implements View.OnClickListener {

    final ImageActivity activity;

    ImageReturnClickListener( ImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        Intent intent = new Intent();
        // This sends back the paths still hidden, with the same result and animation as when the
        // viewer empties.
        intent.putStringArrayListExtra( "arrList", activity.paths );
        activity.setResult( 200, intent );
        activity.finish();
        activity.overridePendingTransition( R.anim.photo_hide_recover_out, R.anim.photo_hide_recover_in );
    }
}

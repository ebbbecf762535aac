package com.brinedor.privacyguard.activity;

import android.content.Intent;
import android.view.View;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * Opens the phone's pictures to choose more to hide.
 */
class HidePictureOpenListener implements View.OnClickListener {

    final HidePictureActivity activity;

    HidePictureOpenListener( HidePictureActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        // The pictures are not loaded here. NewPhotoActivity reads them itself when it opens.
        activity.startActivity( new Intent( activity, NewPhotoActivity.class ) );
        // The new screen scales in from the centre while this one holds in place.
        activity.overridePendingTransition( R.anim.center_scale_in, R.anim.hold );
    }
}

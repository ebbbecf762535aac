/*
 * Click handler that opens IntruderListActivity from the intruder display screen, marking the
 * launch with the EXTRA_INTRUDER_LIST extra set to true.
 */
package com.brinedor.privacyguard.activity;

import android.content.Intent;
import android.view.View;

import com.brinedor.locker.prefs.PrefKeys;
import com.mobilesafe8.xiaoyaorou.R;

class OpenIntruderListListener implements View.OnClickListener {

    final IntruderShowActivity activity;

    OpenIntruderListListener( IntruderShowActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onClick( View v ) {
        Intent lIntruderListIntent = new Intent( activity, IntruderListActivity.class );
        lIntruderListIntent.putExtra( PrefKeys.EXTRA_INTRUDER_LIST, true );
        // Asks for the task to be cleared before the list activity starts.
        lIntruderListIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
        activity.startActivity( lIntruderListIntent );
        // Called right after startActivity so the scale-in and hold animations replace the default
        // transition.
        activity.overridePendingTransition( R.anim.center_scale_in, R.anim.hold );
    }
}

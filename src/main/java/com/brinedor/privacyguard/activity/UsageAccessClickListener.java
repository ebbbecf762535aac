/*
 * Click handler that opens the system usage access settings, posts UsageAccessTipRunnable to run
 * 500 ms later, and hides the main tip view.
 */
package com.brinedor.privacyguard.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

class UsageAccessClickListener implements View.OnClickListener {

    final MainActivity activity;

    UsageAccessClickListener( MainActivity activity1 ) {
        activity = activity1;
    }

    @SuppressLint( "InlinedApi" )
    @Override
    public void onClick( View v ) {
        try {
            Intent lIntent = new Intent( Settings.ACTION_USAGE_ACCESS_SETTINGS );
            activity.startActivity( lIntent );
            new Handler().postDelayed( new UsageAccessTipRunnable( this ), 500 );
            // Hidden only after both calls above succeed; if startActivity throws, the catch skips
            // this line and the tip stays visible.
            activity.tipView.setVisibility( View.GONE );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}

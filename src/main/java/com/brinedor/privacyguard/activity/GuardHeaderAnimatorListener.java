package com.brinedor.privacyguard.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.brinedor.privacyguard.view.BaseScanItem;

/**
 * When the header is back to full size after a scan, brings back the menu and hides the rows,
 * ready for the next scan.
 */
class GuardHeaderAnimatorListener extends AnimatorListenerAdapter {

    final GuardMainActivity activity;

    GuardHeaderAnimatorListener( GuardMainActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onAnimationEnd( Animator animation ) {
        // A scan restarted during the animation keeps its own layout; resetting it here would hide
        // its rows.
        if ( activity.scanning ) {
            return;
        }
        activity.optimizeButton.setVisibility( View.VISIBLE );
        activity.mainMenuLayout.setVisibility( View.VISIBLE );
        activity.settingImage.setVisibility( View.VISIBLE );
        activity.scanItemScrollView.setVisibility( View.GONE );
        activity.scanItemHeaderLayout.setVisibility( View.GONE );
        activity.titleMainImage.setVisibility( View.INVISIBLE );
        activity.titleLogoImage.setVisibility( View.VISIBLE );
        activity.scanItemListLayout.setTranslationY( 0 );
        // Goes back to 0 together with the list's translation, so the next scan adds row heights
        // from the top.
        activity.itemOffset = 0;
        for ( BaseScanItem item : activity.scanItems ) {
            item.stopScan();
            item.rootView.setVisibility( View.GONE );
            // Each row goes back to its scanning look, hidden, ready for the next scan.
            item.showScanningState();
        }
        // Both counters show the count from the last scan, which is static and shared by all
        // instances.
        activity.scanProgressCounter.setText( String.valueOf( GuardMainActivity.lastScanCount ) );
        activity.scanProgressShadowCounter.setText( String.valueOf( GuardMainActivity.lastScanCount ) );
    }
}

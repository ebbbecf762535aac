/*
 * Scroll callback for the guard main screen: nothing happens when scrolling starts, and when it
 * ends the scan header becomes visible, the title logo is hidden, and the main title image is
 * shown and made clickable.
 */
package com.brinedor.privacyguard.activity;

import android.view.View;

import com.brinedor.privacyguard.view.ScrollerView;

class GuardScrollListener implements ScrollerView.OnScrollerChangeListener {

    final GuardMainActivity activity;

    GuardScrollListener( GuardMainActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onScrollStart() {
        // nothing to do when scrolling starts
    }

    @Override
    public void onScrollEnd() {
        activity.scanItemHeaderLayout.setVisibility( View.VISIBLE );
        activity.titleLogoImage.setVisibility( View.INVISIBLE );
        activity.titleMainImage.setVisibility( View.VISIBLE );
        activity.titleMainImage.setClickable( true );
    }
}

package com.brinedor.privacyguard.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves the enabled dot to the page shown; the skip link is hidden on the last page, which has
 * its own enter button.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideIntroduceActivity activity;

    GuidePageChangeListener( GuideIntroduceActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onPageSelected( int position ) {
        // currentIndex must still hold the old page here; it changes only after both dots are
        // updated. The dot count must match the page count, or getChildAt gives null.
        activity.dotsLayout.getChildAt( activity.currentIndex ).setEnabled( false );
        activity.dotsLayout.getChildAt( position ).setEnabled( true );
        activity.currentIndex = position;
        // The skip link shows again when the user swipes back from the last page.
        activity.skipLayout.setVisibility( position == activity.guideImages.length - 1 ? View.INVISIBLE : View.VISIBLE );
    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
    }

    @Override
    public void onPageScrollStateChanged( int state ) {
    }
}

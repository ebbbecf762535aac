package com.brinedor.privacyguard.activity;

import android.support.v4.view.ViewPager;

/**
 * Shows the name of the picture on the page now selected.
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageActivity activity;

    ImagePageChangeListener( ImageActivity activity1 ) {
        activity = activity1;
    }

    @Override
    public void onPageSelected( int position ) {
        // pageIndex is kept in step with the pager. displayNames must be indexed exactly like the
        // pages.
        activity.pageIndex = position;
        activity.titleText.setText( activity.displayNames.get( position ) );
    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
    }

    @Override
    public void onPageScrollStateChanged( int state ) {
    }
}

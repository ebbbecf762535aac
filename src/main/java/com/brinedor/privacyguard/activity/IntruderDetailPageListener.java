/*
 * Keeps the detail activity's ViewPager on whichever page it reports as selected by making that
 * position the current item; scroll progress and scroll-state changes are ignored.
 */
package com.brinedor.privacyguard.activity;

import android.support.v4.view.ViewPager;

class IntruderDetailPageListener implements ViewPager.OnPageChangeListener {

    final IntruderDetailActivity activity;

    IntruderDetailPageListener(IntruderDetailActivity activity){
        this.activity = activity;

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

package com.brinedor.locker.activity;

import android.support.v4.view.ViewPager;

/**
 * Page listener of the themes tabs. The tab strip follows the pager by itself, so a page change
 * needs nothing more here.
 */
class ThemePageChangeListener implements ViewPager.OnPageChangeListener {
    final ThemesActivity activity;

    ThemePageChangeListener(ThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * All three callbacks are empty, so a page change runs no activity code from this listener.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

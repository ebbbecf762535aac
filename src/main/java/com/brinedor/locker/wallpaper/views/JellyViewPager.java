package com.brinedor.locker.wallpaper.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose pages shrink and lean a little as they move away from the centre, so a swipe
 * looks soft; the page at rest is drawn at full size.
 */
public class JellyViewPager extends ViewPager {

    public JellyViewPager(Context context) {
        super(context);
    }

    public JellyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        int width = getWidth();
        // Before layout the width is 0, and dividing by it would give infinite or NaN distances.
        if (width == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // How far, in page widths, this page is from the visible position: 0 = centred.
            float distance = (page.getLeft() - getScrollX() - getPaddingLeft()) / (float) width;
            // Capped at one page width, so pages never shrink below 0.85 or lean past 20 degrees.
            float amount = Math.min(1f, Math.abs(distance));
            page.setScaleX(1f - 0.15f * amount);
            page.setScaleY(1f - 0.15f * amount);
            // For example, distance 0.5 gives scale 0.925 and rotation -10 degrees. Pages on the
            // left lean the other way.
            page.setRotationY(-20f * Math.max(-1f, Math.min(1f, distance)));
        }
    }
}

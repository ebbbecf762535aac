/*
 * Routes clicks on theme child views. A click on a flip clock, a flip clock digit or a weather
 * item moves the lock screen pager to page 2; null and any other view are ignored.
 */
package com.brinedor.locker.theme.views;

import android.view.View;

import com.brinedor.locker.views.TFlipClockNumView;
import com.brinedor.locker.views.TFlipClockView;
import com.brinedor.locker.views.WeatherItemView;

class ChildClickHandler implements ThemeBaseView.ChildClickListener {
    final TLockerView lockerView;

    ChildClickHandler(TLockerView lockerView) {
        this.lockerView = lockerView;
    }

    @Override
    public void onChildClick(View finder) {
        if (finder != null) {
            if (finder instanceof TFlipClockView
                    || finder instanceof WeatherItemView
                    || finder instanceof TFlipClockNumView) {
                // If the pager does not exist yet, the page change is skipped instead of throwing.
                if (lockerView.pager != null) {
                    lockerView.pager.setCurrentItem(2);
                }
            }
        }
    }
}

/*
 * Cancelling the weather detail view returns the lock pager to page 1. ChildClickHandler moves it
 * to page 2 on a clock or weather click.
 */
package com.brinedor.locker.theme.views;

import com.brinedor.locker.views.WeatherDetailView;

class WeatherDetailListener implements WeatherDetailView.CancelListener {
    final TLockerView lockerView;

    WeatherDetailListener(TLockerView lockerView) {
        this.lockerView = lockerView;
    }

    @Override
    public void onCancel() {
        lockerView.pager.setCurrentItem(1);
    }
}

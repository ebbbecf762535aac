/*
 * Passes an item view's click to the adapter's itemClickListener, looked up at click time, so a
 * listener set after the rows were built still gets clicks; with no listener set, the click is
 * dropped.
 */
package com.brinedor.applock.views;

import android.view.View;

import com.brinedor.applock.model.AppLockPatternThemeInfo;

class ThemeItemClickForwarder implements AppLockThemePatternItemView.ItemSelectListener {
    final AppLockThemePatternAdapter adapter;

    ThemeItemClickForwarder(AppLockThemePatternAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AppLockPatternThemeInfo info, View view) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(info, view);
        }
    }
}

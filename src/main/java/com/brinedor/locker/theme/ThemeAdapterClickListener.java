/*
 * Forwards a click from any theme item view to the adapter's OnThemeSelectedListener, and does
 * nothing while none is set.
 */
package com.brinedor.locker.theme;

import com.brinedor.locker.theme.views.model.ThemeInfo;

class ThemeAdapterClickListener implements ThemeItemView.ItemListener {
    final ThemeAdapter adapter;

    ThemeAdapterClickListener(ThemeAdapter themeAdapter) {
        this.adapter = themeAdapter;
    }

    @Override
    public void onItemClick(ThemeInfo themeInfo) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onThemeSelected(themeInfo);
        }
    }
}

/*
 * Adapts View.OnClickListener to ThemeBaseView.ChildClickListener: every click is handed straight
 * to the stored callback along with the clicked view.
 */
package com.brinedor.locker.theme.views;

import android.view.View;

class ThemeClickForwarder implements View.OnClickListener {
    final ThemeBaseView view;
    private final ThemeBaseView.ChildClickListener callback;

    ThemeClickForwarder(ThemeBaseView themeBaseView, ThemeBaseView.ChildClickListener childClickListener) {
        this.view = themeBaseView;
        this.callback = childClickListener;
    }

    @Override
    public void onClick(View view) {
        this.callback.onChildClick(view);
    }
}

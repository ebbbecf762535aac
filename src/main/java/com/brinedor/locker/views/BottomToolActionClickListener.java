/*
 * Forwards a click on the bottom tool view's action button to that view's
 * toolClickListener.onToolAction, and does nothing while no listener is set.
 */
package com.brinedor.locker.views;

import android.view.View;

class BottomToolActionClickListener implements View.OnClickListener {
    final TBottomToolView toolView;

    BottomToolActionClickListener(TBottomToolView view) {
        toolView = view;
    }

    @Override
    public void onClick(View view) {
        if (toolView.toolClickListener != null) {
            toolView.toolClickListener.onToolAction();
        }
    }
}

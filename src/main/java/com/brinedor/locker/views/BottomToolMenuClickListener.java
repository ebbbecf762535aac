/*
 * Click handler that asks the bottom tool view to open its quick-start selection.
 */
package com.brinedor.locker.views;

import android.view.View;

class BottomToolMenuClickListener implements View.OnClickListener {
    final TBottomToolView toolView;

    BottomToolMenuClickListener(TBottomToolView view) {
        toolView = view;
    }

    @Override
    public void onClick(View view) {
        toolView.openQuickStartSelect();
    }
}

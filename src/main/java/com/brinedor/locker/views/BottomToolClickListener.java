/*
 * Click handler for one quick-start button of the bottom tool view: the button index fixed at
 * construction is passed to launchQuickStart on every click.
 */
package com.brinedor.locker.views;

import android.view.View;

class BottomToolClickListener implements View.OnClickListener {
    private final int buttonIndex;
    final TBottomToolView toolView;

    BottomToolClickListener(TBottomToolView view, int i) {
        toolView = view;
        buttonIndex = i;
    }

    @Override
    public void onClick(View view) {
        toolView.launchQuickStart(buttonIndex);
    }
}

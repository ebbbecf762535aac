/*
 * Supplies the cover action view's grid with buttons made by createButton, each tagged with its
 * index and wired to a CoverButtonClickListener.
 */
package com.brinedor.locker.views;

import android.view.View;

class CoverActionAdapter implements GridLayout.GridAdapter {
    final CoverActionView coverView;

    CoverActionAdapter(CoverActionView view) {
        coverView = view;
    }

    @Override
    public View getView(int index) {
        CoverButton coverButton = coverView.createButton(index);
        // The index is kept as the tag so the click listener can report which button was pressed.
        coverButton.setTag(Integer.valueOf(index));
        coverButton.setOnClickListener(new CoverButtonClickListener(this));
        return coverButton;
    }

    @Override
    public int getCount() {
        // Fixed at four buttons, so indices 0 to 3 reach createButton.
        return 4;
    }
}

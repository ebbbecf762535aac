/*
 * Turns a click on a cover button into an onActionSelected call on the cover view's listener,
 * passing the index stored in the button's tag.
 */
package com.brinedor.locker.views;

import android.view.View;

class CoverButtonClickListener implements View.OnClickListener {
    final CoverActionAdapter adapter;

    CoverButtonClickListener(CoverActionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views that are not CoverButton, or that carry no tag, are ignored.
        if (v instanceof CoverButton) {
            CoverButton coverButton = (CoverButton) v;
            Integer tag;
            if (coverButton.getTag() != null) {
                // The tag is expected to be the Integer that CoverActionAdapter set; any other
                // type would fail this cast.
                tag = (Integer) coverButton.getTag();
                if (this.adapter.coverView.listener != null) {
                    this.adapter.coverView.listener.onActionSelected(tag);
                }
            }
        }
    }
}

/*
 * Click handler that closes the daily sentence view by calling its listener's onClose, if a
 * listener is set.
 */
package com.brinedor.locker.views;

import android.view.View;

class DailySentenceClickListener implements View.OnClickListener {
    final DailySentenceView sentenceView;

    DailySentenceClickListener(DailySentenceView view) {
        this.sentenceView = view;
    }

    @Override
    public void onClick(View view) {
        if (sentenceView.listener != null) {
            sentenceView.listener.onClose();
        }
    }
}

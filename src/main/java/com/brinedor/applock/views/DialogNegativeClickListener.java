/*
 * Adapts a button click in CustomStyleBigDialog to the builder's negativeListener, passing the
 * dialog and BUTTON_NEGATIVE so callers can use a standard DialogInterface listener.
 */
package com.brinedor.applock.views;

import android.content.DialogInterface;
import android.view.View;

class DialogNegativeClickListener implements View.OnClickListener {
    final CustomStyleBigDialog.Builder builder;
    private final CustomStyleBigDialog dialog;

    DialogNegativeClickListener(CustomStyleBigDialog.Builder builder, CustomStyleBigDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // negativeListener is read at click time and must be set by then.
        this.builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}

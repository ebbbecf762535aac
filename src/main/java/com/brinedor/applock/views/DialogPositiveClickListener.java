/*
 * Adapts a button click in CustomStyleBigDialog to the builder's positiveListener, passing the
 * dialog and BUTTON_POSITIVE so callers can use a standard DialogInterface listener.
 */
package com.brinedor.applock.views;

import android.content.DialogInterface;
import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener {
    final CustomStyleBigDialog.Builder builder;
    private final CustomStyleBigDialog dialog;

    DialogPositiveClickListener(CustomStyleBigDialog.Builder builder, CustomStyleBigDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // positiveListener is read at click time and must be set by then.
        this.builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}

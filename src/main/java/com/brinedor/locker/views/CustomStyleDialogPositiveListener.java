/*
 * Forwards a click on the custom style dialog's positive button to the builder's positiveListener
 * with the dialog and button code -1.
 */
package com.brinedor.locker.views;

import android.view.View;

class CustomStyleDialogPositiveListener implements View.OnClickListener {
    final CustomStyleDialog.Builder builder;
    private final CustomStyleDialog dialog;

    CustomStyleDialogPositiveListener(CustomStyleDialog.Builder builder, CustomStyleDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // -1 matches the platform's DialogInterface.BUTTON_POSITIVE.
        builder.positiveListener.onClick(dialog, -1);
    }
}

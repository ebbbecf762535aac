/*
 * Forwards a click on the custom style dialog's negative button to the builder's negativeListener
 * with the dialog and button code -2.
 */
package com.brinedor.locker.views;

import android.view.View;

class CustomStyleDialogNegativeListener implements View.OnClickListener {
    final CustomStyleDialog.Builder builder;
    private final CustomStyleDialog dialog;

    CustomStyleDialogNegativeListener(CustomStyleDialog.Builder builder, CustomStyleDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // -2 matches the platform's DialogInterface.BUTTON_NEGATIVE.
        builder.negativeListener.onClick(dialog, -2);
    }
}

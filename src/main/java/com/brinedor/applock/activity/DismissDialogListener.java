/*
 * Dialog button handler that only dismisses the dialog and changes nothing else on the theme
 * details screen.
 */
package com.brinedor.applock.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final AppLockThemeDetailsActivity activity;

	DismissDialogListener(AppLockThemeDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

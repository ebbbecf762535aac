/*
 * Dialog cancel listener bound to a CustomPasswordActivity; its onCancel is empty, so cancelling
 * changes nothing here.
 */
package com.brinedor.locker.custom;

import android.content.DialogInterface;

class CustomPasswordCancelListener implements
		DialogInterface.OnCancelListener {
	final CustomPasswordActivity activity;

	CustomPasswordCancelListener(CustomPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}

/*
 * Dialog button listener bound to a CustomPasswordFragement; its onClick is empty, so presses do
 * nothing here.
 */
package com.brinedor.locker.custom;

import android.content.DialogInterface;

class FragementDialogListener implements DialogInterface.OnClickListener {
	final CustomPasswordFragement fragment;

	FragementDialogListener(CustomPasswordFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}

/*
 * Dialog button handler that calls cancelAll on the shared online theme downloader and then closes
 * the dialog.
 */
package com.brinedor.applock.activity;

import android.content.DialogInterface;

import com.brinedor.applock.theme.OnlineThemeDownloader;

class ConfirmExitDialogListener implements DialogInterface.OnClickListener {
	
	final AppLockThemeDetailsActivity activity;

	ConfirmExitDialogListener(AppLockThemeDetailsActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// A failure while cancelling is only printed, so the dialog is still dismissed.
		try {
			OnlineThemeDownloader.getInstance().cancelAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}

}

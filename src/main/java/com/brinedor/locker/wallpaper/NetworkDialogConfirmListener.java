package com.brinedor.locker.wallpaper;

import android.content.DialogInterface;

/**
 * Without a network there is nothing to list: confirming the notice closes the screen.
 */
class NetworkDialogConfirmListener implements DialogInterface.OnClickListener {
	final WallpaperActivity activity;

	NetworkDialogConfirmListener(WallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed before finishing, so the dialog's window does not outlive the activity.
		dialog.dismiss();
		activity.finish();
	}
}

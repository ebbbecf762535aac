/*
 * Cancel callback that WallpaperImageShowActivity.showProgress sets on its progress dialog; it
 * keeps a reference to that activity.
 */
package com.brinedor.locker.wallpaper;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener
{
	final WallpaperImageShowActivity activity;
	
	ProgressCancelListener(WallpaperImageShowActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface)
	{

	}
}

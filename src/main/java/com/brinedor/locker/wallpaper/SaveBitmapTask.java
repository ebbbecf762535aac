/*
 * A worker-thread job that writes a downloaded bitmap to a file, has the media scanner index it,
 * then posts ShowSaveResultTask to the UI thread with that file, which may be null.
 */
package com.brinedor.locker.wallpaper;

import android.graphics.Bitmap;

import com.brinedor.locker.Utils.BitmapLoader;

import java.io.File;

class SaveBitmapTask implements Runnable {
	final ImageLoadingCallback callback;
	private final Bitmap bitmap;

	SaveBitmapTask(ImageLoadingCallback callback, Bitmap bitmap) {
		this.callback = callback;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		
		final File file = BitmapLoader.saveBitmapToFile(bitmap);
		if (file != null) {
			BitmapLoader.scanMediaFile(file.getAbsolutePath(), callback.activity);
		}
		
		callback.activity.runOnUiThread(new ShowSaveResultTask(this,file));			
	}
}

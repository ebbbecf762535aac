/*
 * Runs on the UI thread after SaveBitmapTask and shows the save-success toast when a file was
 * written, reaching the activity through the task's callback.
 */
package com.brinedor.locker.wallpaper;

import android.widget.Toast;

import com.mobilesafe8.xiaoyaorou.R;

import java.io.File;

class ShowSaveResultTask implements Runnable {
	final SaveBitmapTask task;
	private final File file;

	ShowSaveResultTask(SaveBitmapTask task, File file) {
		this.task = task;
		this.file = file;
	}
	
	@Override
	public void run() {
		if (file != null) {
			Toast.makeText(
					task.callback.activity,
					task.callback.activity.getResources().getString(
							R.string.save_success), Toast.LENGTH_SHORT).show();
		}
	}
}

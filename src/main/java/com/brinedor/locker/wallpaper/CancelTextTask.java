/*
 * Runnable that sets the drag view's use button to the R.string.cancel label, then closes the view
 * through its wallpaper listener if one is set.
 */
package com.brinedor.locker.wallpaper;

import com.mobilesafe8.xiaoyaorou.R;

class CancelTextTask implements Runnable {

	final WallPaperDragView view;

	CancelTextTask(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void run() {
		view.useButton.setText(view.getResources().getString(R.string.cancel));
		if (view.wallpaperListener != null) {
			view.wallpaperListener.onClose();
		}
	}
}

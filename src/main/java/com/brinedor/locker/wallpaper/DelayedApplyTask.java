/*
 * Runnable that starts the drag view's gesture animation, posted 500 ms after the wallpaper list
 * loads.
 */
package com.brinedor.locker.wallpaper;

class DelayedApplyTask implements Runnable {

	final DownloadResultListener listener;

	DelayedApplyTask(DownloadResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.view.startGestureAnimation();
	}

}

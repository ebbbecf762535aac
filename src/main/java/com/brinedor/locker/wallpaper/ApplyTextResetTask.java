/*
 * Runnable posted by the failure callback that sets the drag view's use button back to the
 * R.string.cance label.
 */
package com.brinedor.locker.wallpaper;

import com.mobilesafe8.xiaoyaorou.R;

class ApplyTextResetTask implements Runnable {

	final ApplyImageLoadListener listener;

	ApplyTextResetTask(ApplyImageLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.view.useButton.setText(listener.view.getResources().getString( R.string.cance));
	}

}

/*
 * Delayed task that launches the access tip activity with the "openWindowAccess" key on the
 * listener's setup activity.
 */
package com.brinedor.applock.activity;

import com.brinedor.locker.activity.AccessTipActivity;

class OpenWindowAccessTipRunnable implements Runnable {

	final OpenWindowAccessClickListener listener;

	OpenWindowAccessTipRunnable(OpenWindowAccessClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		AccessTipActivity.launch(listener.activity, "openWindowAccess");
	}
}

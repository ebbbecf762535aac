package com.brinedor.locker.notification.reminder;

import android.view.View;

/**
 * A tap on the tile passes its app to the tile's listener.
 */
class BubbleClickListener implements View.OnClickListener {
	final BubbleView view;

	BubbleClickListener(BubbleView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// A tile with no listener set ignores taps.
		if (view.clickListener != null) {
			view.clickListener.onClick(view.model);
		}
	}
}

/*
 * Close button handler for the drag view. If a wallpaper listener is set, it stops all
 * image-loader work and then calls onClose.
 */
package com.brinedor.locker.wallpaper;

import android.view.View;
import android.view.View.OnClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;

class CloseClickListener implements OnClickListener {

	final WallPaperDragView view;

	CloseClickListener(WallPaperDragView dragView) {
		this.view = dragView;
	}

	@Override
	public void onClick(View v) {

		if (view.wallpaperListener != null) {
			try {
				// A failure while stopping is only printed, so onClose still runs.
				ImageLoader.getInstance().stop();
			} catch (Exception e) {

				e.printStackTrace();
			}

			view.wallpaperListener.onClose();
		}

	}

}

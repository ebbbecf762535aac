/*
 * On each global layout pass, refreshes the shimmer animator state and starts the shimmer when a
 * start was pending or the layout was visible beforehand.
 */
package com.brinedor.locker.views;

import android.view.ViewTreeObserver;

/**
 * Custom Layout change listener
 */
class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ShimmerFrameLayout layout;

	ShimmerLayoutListener(ShimmerFrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		// Read before updateAnimatorState runs, so the check uses the state from before that call.
		boolean wasVisible = layout.wasVisible;
		layout.updateAnimatorState();
		if (layout.pendingStart || wasVisible)
			layout.startShimmer();
	}
}

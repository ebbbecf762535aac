/*
 * Drives ShSwitchView's toggle from touch gestures: a press starts the move and inner content
 * animations, a drag sets isOn by which side of centerX the finger is on, and a tap-up animates
 * the knob to its final place and reports a change to stateListener.
 */
package com.brinedor.locker.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听。
 */
class SwitchGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ShSwitchView view;

	SwitchGestureListener(ShSwitchView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A disabled switch leaves the touch unhandled and starts no animation.
		if (!view.isEnabled()) {
			return false;
		}
		// startOn keeps the state at touch down; tap-up compares against it to decide whether to
		// toggle and whether to notify.
		view.startOn = view.tempOn;
		view.knobMoveAnimator.setFloatValues(view.knobMoveRate, 0f);
		view.knobMoveAnimator.start();
		view.innerContentAnimator.setFloatValues(view.innerContentRate, 1f);
		view.innerContentAnimator.start();
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// When isOn still equals the state saved at touch down, the tap flips it; if it already
		// differs, it is kept. Example: starting off, a tap sets tempOn and isOn to true, the knob
		// expands, and the listener gets true.
		view.tempOn = view.isOn;
		if (view.startOn == view.tempOn) {
			view.tempOn = !view.tempOn;
			view.isOn = !view.isOn;
		}
		if (view.isOn) {
			view.knobExpandAnimator.setFloatValues(view.knobExpandRate, 1f);
			view.knobExpandAnimator.start();
			view.knobMoveAnimator.setFloatValues(view.knobMoveRate, 0f);
			view.knobMoveAnimator.start();
		} else {
			view.knobExpandAnimator.setFloatValues(view.knobExpandRate, 0f);
			view.knobExpandAnimator.start();
			view.knobMoveAnimator.setFloatValues(view.knobMoveRate, 1f);
			view.knobMoveAnimator.start();
		}
		view.innerContentAnimator.setFloatValues(view.innerContentRate, 0f);
		view.innerContentAnimator.start();
		// Notifies only when the final state differs from the one at touch down.
		if (view.stateListener != null && view.tempOn != view.startOn) {
			view.stateListener.onStateChanged(view.tempOn);
		}
		return true;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// This method changes isOn without calling stateListener.
		if (e2.getX() > view.centerX) {
			if (!view.isOn) {
				view.isOn = !view.isOn;
				view.knobExpandAnimator.setFloatValues(view.knobExpandRate, 1f);
				view.knobExpandAnimator.start();
				view.knobMoveAnimator.setFloatValues(view.knobMoveRate, 0f);
				view.knobMoveAnimator.start();
			}
		} else {
			if (view.isOn) {
				view.isOn = !view.isOn;
			view.knobExpandAnimator.setFloatValues(view.knobExpandRate, 0f);
			view.knobExpandAnimator.start();
			}
		}
		return true;
	}
}

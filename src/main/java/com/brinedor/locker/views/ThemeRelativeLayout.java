/*
 * Makes this layout swallow touches while the attached DragLayout is not closed, and close it when
 * a finger lifts. In any other state, touches go through RelativeLayout as usual.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ThemeRelativeLayout extends RelativeLayout {
	private DragLayout dragLayout;

	public ThemeRelativeLayout(Context context) {
		super(context);
	}

	public void setDragLayout(DragLayout dragLayout) {
		this.dragLayout = dragLayout;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// setDragLayout must be called before any touch arrives, since dragLayout is read without
		// a null check. Intercepting sends the rest of the gesture to onTouchEvent below.
		if (dragLayout.getStatus() != DragLayout.DragStatus.Close) {
			return true;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragLayout.getStatus() != DragLayout.DragStatus.Close) {
			// Only the lift closes the drag layout; down and move events are still consumed.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				dragLayout.close();
			}
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}

}

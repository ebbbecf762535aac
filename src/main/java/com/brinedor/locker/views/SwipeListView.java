package com.brinedor.locker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows slide left under the finger to show an action view on their right. A row
 * is laid out as its content (as wide as the list) followed by the right view, which is
 * getRightViewWidth() wide; swiping scrolls the row by up to that width. Only one row is open at
 * a time: a touch on another row closes the open one.
 */
public class SwipeListView extends ListView {
	private final int rightViewWidth;
	private final int touchSlop;

	private View touchedRow;
	private View openRow;
	private float downX;
	private float downY;
	private boolean swiping;
	private boolean closingOpenRow;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 80 dp in pixels: at density 2 the right view is 160 px wide.
		rightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getRightViewWidth() {
		return rightViewWidth;
	}

	/**
	 * Closes the open row, if any.
	 */
	public void resetSwipeState() {
		if (openRow != null) {
			openRow.scrollTo(0, 0);
			openRow = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				swiping = false;
				int position = pointToPosition((int) downX, (int) downY);
				// getChildAt indexes only the rows on screen, so the adapter position is shifted
				// by the first visible one. A touch below the last row leaves touchedRow null, and
				// no swipe can start.
				touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
				if (openRow != null && openRow != touchedRow) {
					// A touch on any other row only closes the open one.
					resetSwipeState();
					// The flag makes onTouchEvent swallow the rest of this gesture until up or
					// cancel, so the closing touch neither clicks nor scrolls.
					closingOpenRow = true;
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isHorizontalSwipe(ev)) {
					swiping = true;
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean isHorizontalSwipe(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		// The finger must pass the touch slop and move more than twice as far across as down: dx
		// 30, dy 10 swipes; dx 30, dy 20 does not.
		return touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (closingOpenRow) {
			if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				closingOpenRow = false;
			}
			return true;
		}
		// When the list handles the touch itself, no intercept step ran, so the swipe is detected
		// here too.
		if (!swiping && ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
			swiping = true;
		}
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// An open row starts from fully open, so dragging right closes it: width 160,
				// finger 60 px right gives scroll 100.
				int start = touchedRow == openRow ? rightViewWidth : 0;
				int x = (int) (start + downX - ev.getX());
				// The scroll is kept within 0 to rightViewWidth, so the row never shows more than
				// its right view.
				touchedRow.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Past half of the right view the row stays open, otherwise it closes.
				if (touchedRow.getScrollX() > rightViewWidth / 2) {
					if (openRow != null && openRow != touchedRow) {
						openRow.scrollTo(0, 0);
					}
					touchedRow.scrollTo(rightViewWidth, 0);
					openRow = touchedRow;
				} else {
					touchedRow.scrollTo(0, 0);
					if (openRow == touchedRow) {
						openRow = null;
					}
				}
				swiping = false;
				break;
		}
		return true;
	}
}

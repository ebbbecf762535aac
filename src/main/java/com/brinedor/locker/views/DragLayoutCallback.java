/*
 * ViewDragHelper callback that slides a DragLayout horizontally between closed (offset 0) and open
 * (offset dragRange). It keeps dragOffset in that range while dragging, positions the front, back
 * and optional secondary views from that offset, and on release picks open or close from the fling
 * direction or from how far the drag went. Every position change ends in onOffsetChanged, so
 * listeners of DragLayout always see the clamped offset.
 */
package com.brinedor.locker.views;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragLayoutCallback extends ViewDragHelper.Callback {
    final DragLayout dragLayout;

    DragLayoutCallback(DragLayout layout) {
        dragLayout = layout;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // The limits are checked on the stored offset plus the step, not on left. Example:
        // dragRange 300, dragOffset 280, dx 40 gives 320, so the child stops at 300.
        if (dragLayout.dragOffset + dx < 0) {
            return 0;
        }
        if (dragLayout.dragOffset + dx > dragLayout.dragRange) {
            return dragLayout.dragRange;
        }
        return left;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Any child may be dragged with any pointer.
        return true;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // A nonzero range tells ViewDragHelper the children can move horizontally.
        return dragLayout.childWidth;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);

        // A fling decides first: rightward velocity opens, leftward closes, whatever the position.
        if (xvel > 0) {
            dragLayout.open();
        } else if (xvel < 0) {
            dragLayout.close();
        } else if (releasedChild == dragLayout.frontView && dragLayout.dragOffset > dragLayout.dragRange * 0.3) {
            dragLayout.open();
        } else if (releasedChild == dragLayout.backView && dragLayout.dragOffset > dragLayout.dragRange * 0.7) {
            dragLayout.open();
        } else {
            dragLayout.close();
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // The front view's left edge is the offset itself; for other views the reported left is
        // added to the stored offset.
        if (changedView == dragLayout.frontView) {
            dragLayout.dragOffset = left;
        } else {
            dragLayout.dragOffset += left;
        }

        // Clamp so layouts and onOffsetChanged never see values outside 0 to dragRange.
        if (dragLayout.dragOffset < 0) {
            dragLayout.dragOffset = 0;
        } else if (dragLayout.dragOffset > dragLayout.dragRange) {
            dragLayout.dragOffset = dragLayout.dragRange;
        }

        if (dragLayout.hasSecondaryView) {
            dragLayout.secondaryView.layout(dragLayout.dragOffset, 0,
                    dragLayout.dragOffset + dragLayout.childWidth, dragLayout.childHeight);
        }

        // A dragged back view is snapped back to the origin and the front view is moved to the
        // offset instead, so dragging the back slides the front.
        if (changedView == dragLayout.backView) {
            dragLayout.backView.layout(0, 0, dragLayout.childWidth, dragLayout.childHeight);
            dragLayout.frontView.layout(dragLayout.dragOffset, 0,
                    dragLayout.dragOffset + dragLayout.childWidth, dragLayout.childHeight);
        }

        dragLayout.onOffsetChanged(dragLayout.dragOffset);
    }
}

package com.brinedor.comlib.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its items out in one row and scrolls sideways; a tap on an item goes to the
 * item click listener. Every item gets its view (the lists here are short).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private int maxScrollX = 0;

    /**
     * Any change in the adapter's data throws away all children and builds them again from the
     * adapter.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The old adapter is let go first, so its later changes no longer rebuild this list.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter starts at the left end.
        scrollTo(0, 0);
        rebuildChildren();
    }

    private void rebuildChildren() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // No convertView is passed, so each rebuild creates a new view for every item.
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without their own params take their natural width and the list's full
                    // height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Adding in layout skips a layout request per child; the single request follows
                // the loop.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * This list keeps no selection.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children may be as tall as the list but no taller, unless the height is unbounded.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Only a fixed pixel width is imposed; MATCH_PARENT and WRAP_CONTENT both measure at
            // the child's natural width.
            int childWidthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : (heightMode == MeasureSpec.AT_MOST ? Math.min(maxHeight, heightSize) : maxHeight);
        // The width is always the size from the spec, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children sit side by side from x = 0 in content coordinates; scrolling moves the view,
        // not the children.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Example: children 1000 px wide in a 400 px list give 600; content narrower than the list
        // gives 0.
        maxScrollX = Math.max(0, x - (right - left));
        // After the data shrinks, a scroll past the new end is pulled back.
        if (getScrollX() > maxScrollX) {
            scrollTo(maxScrollX, 0);
        }
    }

    /**
     * Children get the touch first; the gestures (drag, fling, tap) are read from every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The non-short-circuit |= makes the detector see every event, even when a child handled
        // it.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    @Override
    public void computeScroll() {
        // Runs on each draw while a fling moves; postInvalidate asks for the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(clamp(scroller.getCurrX()), 0);
            postInvalidate();
        }
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, maxScrollX));
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops a running fling where it is.
            scroller.forceFinished(true);
            // Returning true claims the down event, so the rest of the gesture reaches this view.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Keeps the parent from taking over once a sideways drag has started.
            getParent().requestDisallowInterceptTouchEvent(true);
            // distanceX is the last position minus the new one, so dragging left grows scrollX.
            scrollTo(clamp(getScrollX() + (int) distanceX), 0);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocity is negated because a leftward fling (negative velocity) must move toward a
            // higher scrollX.
            scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
            postInvalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Rect rect = new Rect();
            // Hit rects are in content coordinates, so the scroll offset is added; y needs none,
            // as scrollY stays 0.
            int x = (int) e.getX() + getScrollX();
            int y = (int) e.getY();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    // The child index equals the adapter position because children are added one
                    // per item in adapter order.
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    }
}

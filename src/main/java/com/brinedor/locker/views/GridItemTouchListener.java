/*
 * Touch handler for one grid cell that reports the cell position to the grid's item touch callback
 * when a finger goes down.
 */
package com.brinedor.locker.views;

import android.view.MotionEvent;
import android.view.View;

class GridItemTouchListener implements View.OnTouchListener {
    final GridLayout gridLayout;
    private final GridLayout.OnItemTouchListener touchCallback;
    private final int position;

    GridItemTouchListener(GridLayout gridLayout, GridLayout.OnItemTouchListener callback, int position) {
        this.gridLayout = gridLayout;
        this.touchCallback = callback;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN reaches the callback, so each touch is reported once, at its
                // start.
                touchCallback.onItemTouch(v, position);
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the view's own onTouchEvent, including its click
        // handling, does not get this touch stream.
        return true;
    }
}

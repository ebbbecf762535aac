/*
 * Click handler for one grid cell that passes the clicked view and the cell position, fixed at
 * construction, to the grid's item click callback.
 */
package com.brinedor.locker.views;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final GridLayout gridLayout;
    private final GridLayout.OnItemClickListener itemCallback;
    private final int position;

    GridItemClickListener(GridLayout gridLayout, GridLayout.OnItemClickListener callback, int position) {
        this.gridLayout = gridLayout;
        this.itemCallback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        itemCallback.onItemClick(v, position);
    }
}

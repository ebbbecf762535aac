/*
 * Turns a click on one grid cell into the grid adapter's onItemClick with the cell position
 * captured at construction, and does nothing while no listener is set.
 */
package com.brinedor.locker.intruder.view;

import android.view.View;

class GridItemClickListener implements android.view.View.OnClickListener {
    final IntruderGridAdapter adapter;
    private final int position;

    GridItemClickListener(IntruderGridAdapter intrudergridadapter, int i)
    {
        adapter = intrudergridadapter;
        position = i;
    }

    public void onClick(View view)
    {
        if(adapter.listener != null)
        {
            adapter.listener.onItemClick(position);
        }
    }
}

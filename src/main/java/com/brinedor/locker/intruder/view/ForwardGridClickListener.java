/*
 * Bridges a photo tap in one date group's grid to the list adapter's listener, reporting the group
 * position fixed at construction along with the tapped photo index.
 */
package com.brinedor.locker.intruder.view;

class ForwardGridClickListener implements IntruderGridAdapter.OnItemClickListener {
    final IntruderListAdapter adapter;
    private final int position;

    ForwardGridClickListener(IntruderListAdapter intruderlistadapter, int i)
    {
        adapter = intruderlistadapter;
        position = i;
    }

    public void onItemClick(int i)
    {
        if(adapter.listener != null)
        {
            adapter.listener.onGridItemClick(position, i);
        }
    }
}

/*
 * Forwards a tap on a grid cell in the intruder list to the activity, which opens the detail view
 * for that group and child position.
 */
package com.brinedor.privacyguard.activity;

import com.brinedor.locker.intruder.view.IntruderListAdapter;

class IntruderListItemListener implements IntruderListAdapter.OnGridClickListener {

    final IntruderListActivity activity;

    IntruderListItemListener(IntruderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGridItemClick(int groupPosition, int childPosition) {
        activity.openDetail(groupPosition, childPosition);

    }
}
